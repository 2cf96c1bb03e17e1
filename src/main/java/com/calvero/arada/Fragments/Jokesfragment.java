/*
 * Shows a strip of joke categories above a list of recent jokes inside a scroll view, with
 * pull-to-refresh. The first load runs from a Runnable posted to the SwipeRefreshLayout. Further
 * pages come from a scroll-changed listener that fires when the bottom of the scroll view's
 * content reaches the bottom of the viewport. Replies arrive in getResult and onError, keyed by
 * request type, and update the static offset LIMITSTART and the loading flag that allows one page
 * request at a time. Pull-to-refresh resets the offset to 0, so the next joke reply replaces the
 * list instead of appending to it.
 */
package com.calvero.arada.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvero.arada.APICallingPackage.Class.APIRequestManager;
import com.calvero.arada.APICallingPackage.Config;
import com.calvero.arada.APICallingPackage.Constants;
import com.calvero.arada.APICallingPackage.Interface.ResponseManager;
import com.calvero.arada.Activities.MainActivity;
import com.calvero.arada.Adapter.AdapterJokeList;
import com.calvero.arada.Adapter.MainCategoryAdapter;
import com.calvero.arada.Bean.BeanCategroy;
import com.calvero.arada.Bean.BeanJokes;
import com.calvero.arada.R;
import com.calvero.arada.databinding.FragmentCategoryBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Jokesfragment extends Fragment implements ResponseManager {

    private APIRequestManager apiRequestManager;
    private ResponseManager responseManager;
    private MainActivity activity;
    private FragmentCategoryBinding binding;
    private Context context;

    private AdapterJokeList adapterJokeList;


    /**
     * Page size 6. These are static, so onCreateView resets the offset for the new, empty list.
     */
    private static int LIMITEND =6;
    private static int LIMITSTART=0;
    private ArrayList<BeanJokes> arrayJokes;

    private int visibleItemCount, pastVisiblesItems, totalItemCount;
    /**
     * Gate for page requests: cleared before each joke request and set again by a non-empty page,
     * a parse failure or onError.
     */
    private boolean loading = true;
    /**
     * Kept in a field so onDestroyView can pass the same listener instance to
     * removeOnScrollChangedListener.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public Jokesfragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        context = activity = (MainActivity) getActivity();
        responseManager = this;

        apiRequestManager = new APIRequestManager(activity);
        // Each new view starts with an empty list at offset 0, even though LIMITSTART is static
        // and may hold a value from an earlier instance.
        arrayJokes=new ArrayList<>();
        LIMITSTART=0;
        binding.inclViewJokeCat.tvHead.setText(activity.getResources().getString(R.string.joke_cat));
        binding.inclViewRecentJokes.tvHead.setText(activity.getResources().getString(R.string.recent_joke));
        // INVISIBLE hides the recent-jokes "view all" link but keeps its space in the layout.
        binding.inclViewRecentJokes.tvViewAll.setVisibility(View.INVISIBLE);



        binding.inclViewJokeCat.tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainCategoryFragment mainCategoryFragment = new MainCategoryFragment("jokeCat");
                FragmentManager manager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.drawer, mainCategoryFragment);
                // Added to the back stack, so Back returns to this screen.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });




        final GridLayoutManager mLayoutManager = new GridLayoutManager(activity,1);
        binding.RvJokes.setLayoutManager(mLayoutManager);
        binding.RvJokes.setItemAnimator(new DefaultItemAnimator());
        binding.RvJokes.setHasFixedSize(false);
        binding.RvJokes.setNestedScrollingEnabled(false);//for smooth scrolling
        // The adapter holds the same arrayJokes instance that getResult changes in place.
        adapterJokeList = new AdapterJokeList(arrayJokes, activity);
        binding.RvJokes.setAdapter(adapterJokeList);


        binding.RvJokeCat.setHasFixedSize(true);
        binding.RvJokeCat.setNestedScrollingEnabled(false);//for smooth scrolling
        binding.RvJokeCat.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        binding.RvJokeCat.setItemAnimator(new DefaultItemAnimator());



        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                // True when the content's bottom is at or above the visible bottom. Example: child
                // bottom 2000, scroll view height 800, scrollY 1200 gives 2000 <= 2000, so a page
                // loads; with scrollY 1100 it does not.
                if (binding.scrollView.getChildAt(0).getBottom()<=(binding.scrollView.getHeight()+binding.scrollView.getScrollY())){
                    if (loading)
                    {
                        // Cleared first so the many scroll-change events that follow do not send
                        // the same page request again.
                        loading=false;
                        binding.prLoadingBar.setVisibility(View.VISIBLE);
                        callRecentJokesList(false);
                            //Do pagination.. i.e. fetch new data
                    }
                }
            }
        });


        // Posting defers setRefreshing until the layout is attached, so the spinner shows. This
        // loads the categories and the first joke page; later pages come from the scroll listener.
        binding.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                callCat();
                // loading is cleared before the first page request, so the scroll listener waits
                // until that reply arrives.
                loading=false;
                callRecentJokesList(false);
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offset back to 0, so the joke reply clears the old list before adding. loading
                // is left unchanged.
                LIMITSTART=0;
                // Calls callCategory directly because the pull gesture already shows the refresh
                // spinner.
                callCategory(false);
                callRecentJokesList(false);

            }
        });

        return binding.getRoot();
    }

    public  void callRecentJokesList(boolean flag){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("category_id","");
            jsonObject.put("start",String.valueOf(LIMITSTART));
            // Example with page size 6: the second request sends start "6" and limit "6".
            jsonObject.put("limit",String.valueOf(LIMITEND));
            apiRequestManager.callAPI(Config.JOKESLIST_API, jsonObject, activity, activity, Constants.JOKESLISTTYPE, flag, responseManager);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void callCat(){
        // The spinner is turned off only by a joke reply in getResult or by onError. A category
        // reply leaves it running.
        binding.swipeRefreshLayout.setRefreshing(true);
        callCategory(false);
    }
    private void callCategory(boolean flag) {
        try {
            JSONObject jsonObject = new JSONObject();
            apiRequestManager.callAPI(Config.CATEGORY_API, jsonObject, activity, activity, Constants.CATEGORYTYPE, flag, responseManager);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getResult(Context context, String requestType, String url, JSONObject jsonObject) {
        // Any request type other than CATEGORYTYPE is handled as a joke page reply.
        if (requestType.equals(Constants.CATEGORYTYPE)) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                List<BeanCategroy> beCat = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<BeanCategroy>>() {
                }.getType());
                binding.RvJokeCat.setAdapter(new MainCategoryAdapter(beCat, activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.RvJokes.setVisibility(View.VISIBLE);
            // The no-data text is hidden on every joke reply and shown again only by onError while
            // the offset is 0.
            binding.tvNoDataFound.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("jokes");
                if (jsonArray.length() > 0) {

                    // The first page replaces the list and later pages append. Example: after the
                    // pages at 0 and 6, LIMITSTART is 12.
                    if (LIMITSTART == 0) {
                        arrayJokes.clear();
                    }
                    List<BeanJokes> beanJokesList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<BeanJokes>>() {
                    }.getType());
                    arrayJokes.addAll(beanJokesList);
                    LIMITSTART = LIMITSTART + LIMITEND;
                    loading = true;
                } else {
                    // An empty page ends paging. loading stays false, so the scroll listener sends
                    // nothing until a later reply or error sets it again.
                    loading = false;
                    binding.prLoadingBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),activity.getResources().getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Parse failure: loading is set again and the offset is unchanged, so the next
                // scroll to the bottom retries the same page.
                loading = true;
                binding.prLoadingBar.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // Runs for success, empty and failed replies alike, so the list is redrawn and the
            // progress bar is hidden each time.
            adapterJokeList.notifyDataSetChanged();
            binding.prLoadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Context context, String requestType, String url) {
        loading = true;
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.prLoadingBar.setVisibility(View.GONE);
        // The no-data text appears only when the first page fails. If a later page fails, the
        // jokes already loaded stay on screen.
        if (LIMITSTART == 0) {
            binding.tvNoDataFound.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener sits on the window's observer, which outlives this view.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    }
}
