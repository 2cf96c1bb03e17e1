/*
 * Robolectric tests of the paged joke lists on the Home tab, the Jokes tab and a category's list
 * screen, run against the TestServer started before each test. They wait for loads to finish and
 * scroll to the end to request the next page. They also switch the server between answering, not
 * answering and bad answers, to check that a failed page load hides the loading bar and keeps the
 * loaded rows, and that a failed first page shows the no-data text. Refreshes go through the
 * layout's listener, and rows are read by binding them rather than from the screen.
 */
package com.calvero.arada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvero.arada.Activities.JokesListActivity;
import com.calvero.arada.Activities.MainActivity;
import com.calvero.arada.Fragments.Jokesfragment;
import com.calvero.arada.Fragments.MainCategoryFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JokeListsTest {
    private MainActivity main;

    @Before
    public void openMain() {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsCategoriesAndPagesRecentJokesOfAllCategories() throws Exception {
        RecyclerView categories = main.findViewById(R.id.RvJokeCat);
        RecyclerView jokes = main.findViewById(R.id.RvCategory);
        // The home screen loads the categories and a first page of 12 recent jokes; both must be
        // in before the counts are checked.
        TestServer.waitFor(() -> categories.getAdapter() != null && jokes.getAdapter().getItemCount() == 12);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Joke 12", jokeText(jokes, 11));

        View bar = main.findViewById(R.id.prLoadingBar);
        // Two failure modes: no answer at all, and an empty object that APIRequestManager passes
        // to getResult as a success. Either way the loading bar must go away.
        for (Runnable failure : new Runnable[]{TestServer::stopAnswering, () -> TestServer.answerAll(200, "{}")}) {
            failure.run();
            // Scrolling up one pixel first makes sure the large scroll moves the list and fires
            // its scroll listener, even when the list already sits at the bottom.
            jokes.scrollBy(0, -1);
            jokes.scrollBy(0, 100000);
            TestServer.waitFor(() -> bar.getVisibility() == View.GONE);
        }
        TestServer.start();
        // With the server back, pages grow the list from 12 to 24 and then to 25, a short last
        // page.
        for (int count : new int[]{24, 25}) {
            jokes.scrollBy(0, -1);
            jokes.scrollBy(0, 100000);
            TestServer.waitFor(() -> jokes.getAdapter().getItemCount() == count);
        }
        assertEquals("Joke 25", jokeText(jokes, 24));
        jokes.scrollBy(0, 100000);
        // One more scroll past the short page asks again and gets the No more data toast, while
        // the count stays at 25.
        TestServer.waitFor(() -> "No more data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, jokes.getAdapter().getItemCount());

        ((View) main.findViewById(R.id.inclViewAllRecentJokes).findViewById(R.id.tvViewAll)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.drawer) instanceof Jokesfragment);
    }

    @Test
    public void viewAllOpensTheCategoryGridWhoseTapOpensThatCategorysJokes() throws Exception {
        ((View) main.findViewById(R.id.inclViewJokeCat).findViewById(R.id.tvViewAll)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.drawer) instanceof MainCategoryFragment);
        // Unlike callTab, this view-all switch adds a back stack entry.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        RecyclerView grid = main.findViewById(R.id.RvMainCategory);
        TestServer.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);

        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The second grid cell is the category with id 2, whose list screen is titled Work.
        assertEquals("2", intent.getStringExtra("CatId"));
        JokesListActivity list = Robolectric.buildActivity(JokesListActivity.class, intent).setup().get();
        assertEquals("Work", ((TextView) list.findViewById(R.id.tvHeaderTitle)).getText().toString());

        RecyclerView jokes = list.findViewById(R.id.RvJokeList);
        TestServer.waitFor(() -> jokes.getAdapter().getItemCount() == 10);
        // Its first page holds 10 jokes starting at Joke 13, and the second page adds the last 3,
        // up to Joke 25.
        assertEquals("Joke 13", jokeText(jokes, 0));
        jokes.scrollBy(0, 100000);
        TestServer.waitFor(() -> jokes.getAdapter().getItemCount() == 13);
        assertEquals("Joke 25", jokeText(jokes, 12));
        jokes.scrollBy(0, 100000);
        TestServer.waitFor(() -> "No more data".equals(ShadowToast.getTextOfLatestToast()));

        refresh(list.findViewById(R.id.swipeRefreshLayout));
        TestServer.waitFor(() -> jokes.getAdapter().getItemCount() == 10);
    }

    @Test
    public void jokesTabPagesAtTheBottomRefreshesAndShowsNoDataWhenTheFirstPageFails() throws Exception {
        main.callTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        ScrollView scrollView = main.findViewById(R.id.scrollView);
        RecyclerView jokes = main.findViewById(R.id.RvJokes);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // The Jokes tab's first page is 6 jokes, and its swipe indicator must also have stopped.
        TestServer.waitFor(() -> jokes.getAdapter().getItemCount() == 6 && !swipe.isRefreshing());

        View bar = main.findViewById(R.id.prLoadingBar);
        for (Runnable failure : new Runnable[]{TestServer::stopAnswering, () -> TestServer.answerAll(200, "{}")}) {
            failure.run();
            scrollToBottom(scrollView);
            TestServer.waitFor(() -> bar.getVisibility() == View.GONE);
        }
        TestServer.start();
        scrollToBottom(scrollView);
        TestServer.waitFor(() -> jokes.getAdapter().getItemCount() == 12);

        refresh(swipe);
        TestServer.waitFor(() -> jokes.getAdapter().getItemCount() == 6 && !swipe.isRefreshing());
        assertEquals("Joke 1", jokeText(jokes, 0));

        View noData = main.findViewById(R.id.tvNoDataFound);
        // Three ways a first page can fail: no answer, a 200 body that is not JSON, and a 500
        // whose JSON body is never parsed because post rejects any non-2xx status. Each must show
        // the no-data text and end the refresh, and a good refresh afterwards must hide it again.
        for (Runnable failure : new Runnable[]{TestServer::stopAnswering,
                () -> TestServer.answerAll(200, "<html>not json</html>"),
                () -> TestServer.answerAll(500, "{\"jokes\":[{\"id\":\"1\"}]}")}) {
            failure.run();
            refresh(swipe);
            TestServer.waitFor(() -> noData.getVisibility() == View.VISIBLE && !swipe.isRefreshing());
            TestServer.start();
            refresh(swipe);
            TestServer.waitFor(() -> noData.getVisibility() == View.GONE);
        }

        main.callTab(0);
        // callTab creates a new Jokesfragment, so the list starts again from the first page of 6.
        main.callTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = main.findViewById(R.id.RvJokes);
        TestServer.waitFor(() -> again.getAdapter().getItemCount() == 6);
        assertEquals("Joke 1", jokeText(again, 0));
    }

    @SuppressWarnings("unchecked")
    private static String jokeText(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Binding a fresh holder reads any position, not only the rows laid out on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_Joke)).getText().toString();
    }

    /** Scrolls to the end and notifies the tree's scroll listeners, as the next frame would. */
    private static void scrollToBottom(ScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
        // dispatchOnScrollChanged is hidden from the public API, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    /** Does what a pull on the layout does at its end. */
    private static void refresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // mListener is private, and setRefreshing(true) alone does not call the listener, so the
        // test sets the indicator and then calls onRefresh itself.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
