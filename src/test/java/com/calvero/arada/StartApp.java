/*
 * Runs the app's launch as one Robolectric test on the JVM. The JVM's HTTP proxy properties send
 * requests to a local joke server, and the paused main looper is stepped past the splash delay.
 * Each activity started in turn is then built, and the last one is reported and drawn.
 */
package com.calvero.arada;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvero.arada.APICallingPackage.Constants;
import com.calvero.arada.Activities.SplashScreen;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import jokeserver.JokeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), left out of the test run: does the host's part of a launch. Starts
 * the joke server stand-in on -Ddata (default: the shipped data file), points the app at it,
 * launches SplashScreen, lets its delay pass and the requests answer, then prints the texts of the
 * screen in front and writes its screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 makes the server take a free port, which getPort reads back for the proxy
        // setting; a relative data path resolves against the working directory.
        JokeServer server = new JokeServer(0, Paths.get(System.getProperty("data", "stubs/jokeserver/data/jokes.json")));
        // Set before SplashScreen is built so the requests it starts already go to the local
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity front = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Advances the paused looper's clock, so tasks posted with up to SPLASH_TIME_OUT of delay
        // run without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_TIME_OUT));
        // Each started intent becomes a real activity whose own starts are read in turn, until one
        // starts nothing; front ends as that last activity.
        for (Intent next; (next = shadowOf(front).getNextStartedActivity()) != null; ) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(screen, next).setup().get();
        }
        // Gives request threads 3 s of real time, idling the looper every 50 ms so their posted
        // results reach the views.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = front.getWindow().getDecorView();
        System.out.println("Screen in front: " + front.getClass().getSimpleName());
        printTexts(root);
        // NATIVE graphics mode, set on the class, is what gives this bitmap real drawn pixels.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
        server.stop();
    }

    /**
     * Depth-first in child order, so an invisible or gone view hides its whole subtree, and empty
     * TextViews and their subclasses are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
