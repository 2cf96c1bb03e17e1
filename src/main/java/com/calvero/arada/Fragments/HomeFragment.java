/*
 * Builds the home screen: a horizontal strip of joke categories and a vertical list of recent
 * jokes that loads more pages as the user scrolls down. onCreateView sends the category request
 * and the first joke page request, and both replies come back through getResult, which tells them
 * apart by request type. Paging state is the static offset LIMITSTART, moved forward by LIMITEND
 * after each non-empty page, plus the loading flag, which lets the scroll listener send only one
 * page request at a time. The two "view all" links either switch the activity to tab 1 or replace
 * the drawer container with MainCategoryFragment.
 */
package com.calvero.arada.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.calvero.arada.databinding.LayoutHomeFragBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements ResponseManager, DiscreteScrollView.OnItemChangedListener {
    LayoutHomeFragBinding binding;
    APIRequestManager apiRequestManager;
    ResponseManager responseManager;
    Context context;
    MainActivity activity;
    AdapterJokeList adapterJokeList;
    ArrayList<BeanJokes> arrayJokes;
    /**
     * Page size and offset are static, so every instance of this fragment shares them. callJokes
     * resets the offset. Example: after the pages at 0 and 12 arrive, LIMITSTART is 24.
     */
    public static int LIMITEND =12;
    public static int LIMITSTART=0;
    /**
     * Latest measurements taken in onScrolled; they are only read inside that method.
     */
    int visibleItemCount, pastVisiblesItems, totalItemCount;
    /**
     * Acts as a gate against duplicate page requests. It is cleared when a request starts and set
     * again when a non-empty page arrives or the request fails.
     */
    private boolean loading = true;
    private InfiniteScrollAdapter infiniteAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.layout_home_frag, container, false);
        // context and activity are the same object. The cast throws ClassCastException if the host
        // activity is not a MainActivity.
        context = activity = (MainActivity) getActivity();
        // Passed to every callAPI call, so replies and errors come back to getResult and onError
        // on this fragment.
        responseManager = this;
        apiRequestManager = new APIRequestManager(activity);

        initRecyclerView();
        // Both requests are sent here, one after the other. getResult handles each reply by its
        // request type, so the order in which they arrive does not matter.
        callJokeCategory(false);

        callJokes();
        binding.inclViewJokeCat.tvHead.setText(activity.getResources().getString(R.string.joke_cat));
        binding.inclViewAllRecentJokes.tvHead.setText(activity.getResources().getString(R.string.recent_joke));

        binding.inclViewAllRecentJokes.tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.callTab(1);
            }
        });

        binding.inclViewJokeCat.tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainCategoryFragment mainCategoryFragment = new MainCategoryFragment("jokeCat");
                FragmentManager manager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.drawer, mainCategoryFragment);
                // addToBackStack lets Back return to this screen instead of leaving the activity.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });



        return binding.getRoot();
    }

    private void initRecyclerView() {

        arrayJokes=new ArrayList<>();
        binding.RvJokeCat.setHasFixedSize(true);
        binding.RvJokeCat.setNestedScrollingEnabled(false);//for smooth scrolling
        binding.RvJokeCat.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        binding.RvJokeCat.setItemAnimator(new DefaultItemAnimator());

        final GridLayoutManager mLayoutManager = new GridLayoutManager(activity,1);
        binding.RvCategory.setLayoutManager(mLayoutManager);
        binding.RvCategory.setItemAnimator(new DefaultItemAnimator());
        binding.RvCategory.setHasFixedSize(false);
        binding.RvCategory.setNestedScrollingEnabled(false);//for smooth scrolling
        // The adapter holds the same arrayJokes instance, so getResult changes this list in place
        // and then calls notifyDataSetChanged. Assigning a new list to arrayJokes would leave the
        // adapter showing the old one.
        adapterJokeList = new AdapterJokeList( arrayJokes, activity);
        binding.RvCategory.setAdapter(adapterJokeList);
        binding.RvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a page load.
                if(dy > 0) {

                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading)
                    {
                        // Example: 5 children visible, first visible position 7, 12 items loaded:
                        // 5 + 7 = 12 >= 12, so the last item is on screen and the next page is
                        // requested.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Cleared before the request so later scroll events send nothing more
                            // until getResult or onError sets the flag again.
                            loading=false;
                            binding.prLoadingBar.setVisibility(View.VISIBLE);
                            callRecentJokesList(false);
                            //Do pagination.. i.e. fetch new data
                        }
                    }

                }
            }
        });


    }


    private void callJokeCategory(boolean flag) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends an empty JSON body. flag is passed through to callAPI unchanged.
            apiRequestManager.callAPI(Config.CATEGORY_API, jsonObject, activity, activity, Constants.JOKECATEGORYTYPE, flag, responseManager);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void callJokes(){
        // Resetting the offset to 0 makes getResult clear the list before adding the reply, so
        // reloading does not duplicate jokes.
        LIMITSTART=0;
        callRecentJokesList(false);
    }
    public  void callRecentJokesList(boolean flag){
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends an empty category_id, with start and limit as strings. Example: LIMITSTART 24
            // and LIMITEND 12 send start "24", limit "12".
            jsonObject.put("category_id","");
            jsonObject.put("start",String.valueOf(LIMITSTART));
            jsonObject.put("limit",String.valueOf(LIMITEND));
            apiRequestManager.callAPI(Config.JOKESLIST_API, jsonObject, activity, activity, Constants.JOKESLISTTYPE, flag, responseManager);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void getResult(Context context, String requestType, String url, JSONObject jsonObject) {
        // Any request type other than the category type is handled as a joke page reply.
        if (requestType.equals(Constants.JOKECATEGORYTYPE)) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Gson maps the "data" array to BeanCategroy objects, and a new adapter replaces
                // the old one on each reply. On any exception the strip stays as it was.
                List<BeanCategroy> beCat = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<BeanCategroy>>() {
                }.getType());
                binding.RvJokeCat.setAdapter(new MainCategoryAdapter(beCat, activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            binding.RvCategory.setVisibility(View.VISIBLE);
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("jokes");
                if (jsonArray.length() > 0) {

                    // The first page replaces the list and later pages append to it.
                    if (LIMITSTART == 0) {
                        arrayJokes.clear();
                    }
                    List<BeanJokes> beanJokesList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<BeanJokes>>() {
                    }.getType());
                    arrayJokes.addAll(beanJokesList);
                    // The offset moves forward only after a non-empty page, so an empty or failed
                    // reply asks for the same offset next time.
                    LIMITSTART = LIMITSTART + LIMITEND;
                    loading = true;
                } else {
                    // An empty page means no more jokes. loading stays false, so scrolling sends
                    // no more requests until a later reply or error sets it again.
                    loading = false;
                    Toast.makeText(getActivity(),activity.getResources().getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // On a parse failure loading is set again and the offset is unchanged, so the next
                // scroll to the bottom requests the same page again.
                loading = true;
                e.printStackTrace();
            }
            // Runs for success, empty and failed replies alike, so the list is redrawn and the
            // progress bar is hidden in every case.
            adapterJokeList.notifyDataSetChanged();
            binding.prLoadingBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onError(Context context, String requestType, String url) {

        // Setting loading again lets the next scroll retry this page.
        loading = true;
        binding.prLoadingBar.setVisibility(View.GONE);
    }


    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {

    }
}
