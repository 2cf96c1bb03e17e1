/*
 * Robolectric tests of the joke details screen, opened on the second of three jokes. They check
 * copying, sharing and WhatsApp sharing of the shown joke, and the heart that adds it to and
 * removes it from the favourites list. Each test builds the screen from an Intent carrying the
 * joke list and a position, then drives it through clicks and reads the clipboard, toasts, started
 * intents and the favourites screen.
 */
package com.calvero.arada;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvero.arada.Activities.FavoriteActivity;
import com.calvero.arada.Activities.JokesDetailsActivity;
import com.calvero.arada.Bean.BeanJokes;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JokeDetailsTest {
    private JokesDetailsActivity details;

    @Before
    public void openSecondOfThreeJokes() {
        TestServer.start();
        ArrayList<BeanJokes> jokes = new ArrayList<>();
        // Ids 1 to 3 give titles Title 1 to Title 3 and texts Joke 1 to Joke 3, so position 1
        // means Title 2 and Joke 2.
        for (int id = 1; id <= 3; id++) {
            jokes.add(new BeanJokes(String.valueOf(id), "Title " + id, "Joke " + id, "j.png"));
        }
        Intent intent = new Intent().putExtra("list", jokes).putExtra("position", 1);
        details = Robolectric.buildActivity(JokesDetailsActivity.class, intent).setup().get();
        // Runs the tasks posted to the main looper during setup, so the pager and its pages exist
        // before the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheTappedJokeAndCopiesAndSharesIt() {
        assertEquals(1, ((ViewPager) details.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Title 2", ((TextView) details.findViewById(R.id.tvHeaderTitle)).getText().toString());
        View page = currentPage();

        page.findViewById(R.id.im_Copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Joke 2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.im_Share).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Joke 2", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // From here on, starting an intent that no installed activity handles throws
        // ActivityNotFoundException, which is how the test makes WhatsApp absent.
        shadowOf(details.getApplication()).checkActivities(true);
        page.findViewById(R.id.im_ShareWhatsapp).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartSavesAndRemovesTheFavouriteThatTheFavouritesListShows() {
        ImageView heart = details.findViewById(R.id.imHeart);
        heart.performClick();
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
        ActivityController<FavoriteActivity> favourites = Robolectric.buildActivity(FavoriteActivity.class).setup();
        RecyclerView list = favourites.get().findViewById(R.id.reclFav);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Joke 2", text(list.getChildAt(0), R.id.tv_Joke));

        heart.performClick();
        assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // The count drops only after a pause and resume, so the test relies on the favourites
        // screen reloading its list when resumed.
        favourites.pause().resume();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private View currentPage() {
        ViewPager pager = details.findViewById(R.id.viewpager);
        // The pager keeps neighbouring pages as children in no fixed order, so the page is found
        // by its text, not by its index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("Joke 2".equals(text(pager.getChildAt(i), R.id.tv_JokeMessage))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows the joke");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
