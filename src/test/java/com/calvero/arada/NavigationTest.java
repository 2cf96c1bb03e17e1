/*
 * Robolectric tests of app navigation: the splash screen starting MainActivity exactly at its
 * timeout with the saved language applied, and the bottom tabs switching the drawer fragment or
 * opening the favourites screen.
 */
package com.calvero.arada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calvero.arada.APICallingPackage.Constants;
import com.calvero.arada.Activities.FavoriteActivity;
import com.calvero.arada.Activities.MainActivity;
import com.calvero.arada.Activities.SplashScreen;
import com.calvero.arada.Fragments.HomeFragment;
import com.calvero.arada.Fragments.Jokesfragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void splashAppliesTheSavedLanguageAfterItsDelayThenStartsMain() {
        // The null case runs first; putting null removes the key, and the expected locale is then
        // en.
        for (String saved : new String[]{null, "fr"}) {
            Context app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences("AppLangSession", Context.MODE_PRIVATE).edit().putString("language", saved).commit();
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

            // The paused main looper advances its clock only when told; at 100 ms before the
            // timeout nothing may have started yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_TIME_OUT - 100));
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());

            // The last 100 ms reach SPLASH_TIME_OUT, when MainActivity must be started, the splash
            // finishing and the locale applied.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            // locale.toString gives the bare language code, such as fr, since only a language is
            // saved.
            assertEquals(saved == null ? "en" : saved, splash.getResources().getConfiguration().locale.toString());
        }
    }

    @Test
    public void tabsSwitchTheDrawerAndFavouritesOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup runs onCreate with no saved state, so Home is placed first.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.drawer) instanceof HomeFragment);

        main.callTab(1);
        // The fragment commit is asynchronous, so the looper is idled before each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.drawer) instanceof Jokesfragment);

        main.findViewById(R.id.tabHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.drawer) instanceof HomeFragment);
        main.findViewById(R.id.tabJokes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.drawer) instanceof Jokesfragment);

        main.findViewById(R.id.tabFavorite).performClick();
        // Favourites is a separate activity rather than a fragment, so only the started Intent is
        // checked.
        assertEquals(FavoriteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
