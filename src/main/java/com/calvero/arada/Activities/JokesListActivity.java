/*
 * Shows one category's jokes as a paged, vertically scrolling list loaded from the jokes API ten
 * at a time. onCreate reads the category id and name from the launching intent and wires the
 * adapter to the shared arrayJokeList. It starts the first request from a posted runnable; later
 * pages come from the scroll listener, and a swipe restarts from offset zero. Every request goes
 * through callJokesList, and its answer comes back to getResult or onError, which append or
 * replace rows, advance LIMITSTART and re-arm the loading gate.
 */
package com.calvero.arada.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvero.arada.APICallingPackage.Class.APIRequestManager;
import com.calvero.arada.APICallingPackage.Config;
import com.calvero.arada.APICallingPackage.Constants;
import com.calvero.arada.APICallingPackage.Interface.ResponseManager;
import com.calvero.arada.Adapter.AdapterJokeList;
import com.calvero.arada.Bean.BeanJokes;
import com.calvero.arada.OtherImp.Utils;
import com.calvero.arada.R;
import com.calvero.arada.databinding.ActivityJokesListBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JokesListActivity extends AppCompatActivity implements ResponseManager {
    ActivityJokesListBinding binding;

    AdapterJokeList adapterJokeList;
    /**
     * Same list object the adapter holds, so clear and addAll here show on screen after
     * notifyDataSetChanged.
     */
    ArrayList<BeanJokes> arrayJokeList;

    /**
     * Gate for infinite scroll: cleared when a page request starts or when an empty page comes
     * back, set again after a non-empty page arrives or a request fails, so at most one page
     * request is in flight from scrolling.
     */
    private boolean loading = true;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Offset of the next page to request; zero also tells getResult to replace the list instead of
     * appending to it.
     */
    private int LIMITSTART = 0;
    /**
     * Page size sent as "limit" and the step added to LIMITSTART after each page; it is never
     * changed from 10.
     */
    private int LIMITEND = 10;

    /**
     * Filled from the CatId and CatName extras that MainCategoryAdapter puts on the launching
     * intent; the id is sent as category_id, and the name becomes the header title.
     */
    String IntentCatId,IntentCatName;

    Context context;
    JokesListActivity activity;
    ResponseManager responseManager;
    APIRequestManager apiRequestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jokes_list);

        arrayJokeList = new ArrayList<>();

        activity = this;
        context = this;
        responseManager = this;
        apiRequestManager = new APIRequestManager(activity);

        IntentCatId = getIntent().getStringExtra("CatId");
        IntentCatName = getIntent().getStringExtra("CatName");

        binding.head.imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.head.tvHeaderTitle.setText(IntentCatName);

        // The banner ad is loaded only when the showAdStatus string resource is exactly "true".
        if (context.getResources().getString(R.string.showAdStatus).equals("true")) {
            Utils.showGoogleBannerAd(context, binding.adView);
        }

        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        binding.RvJokeList.setLayoutManager(mLayoutManager);
        binding.RvJokeList.setItemAnimator(new DefaultItemAnimator());
        binding.RvJokeList.setHasFixedSize(false);
        binding.RvJokeList.setNestedScrollingEnabled(false);

        adapterJokeList = new AdapterJokeList(arrayJokeList, activity);
        binding.RvJokeList.setAdapter(adapterJokeList);

        binding.RvJokeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Fires when the last adapter row is on screen: with 10 rows, first
                        // visible position 6 and 4 children on screen, 6 + 4 = 10 >= 10, so the
                        // page starting at LIMITSTART is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the call, so further scroll events don't send a
                            // second request while this one is pending.
                            loading = false;
                            binding.prLoadingBar.setVisibility(View.VISIBLE);
                            callJokesList(false, LIMITSTART, LIMITEND);
                        }
                    }
                }
            }
        });

        // Runs the first load from the view's message queue after onCreate returns, with the
        // refresh spinner shown; the reset to 0 makes getResult replace the list.
        binding.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                LIMITSTART = 0;
                LIMITEND = 10;

                binding.swipeRefreshLayout.setRefreshing(true);

                callJokesList(false, LIMITSTART, LIMITEND);
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at offset 0 makes getResult clear the list before adding the fresh
                // first page.
                LIMITSTART = 0;
                LIMITEND = 10;

                callJokesList(false, LIMITSTART, LIMITEND);
            }
        });
    }

    /**
     * Builds the request body with start and limit as strings and hands it to APIRequestManager
     * with this activity as the ResponseManager, so the answer arrives in getResult or onError.
     * The progressbar flag is passed through unchanged, and every caller here passes false.
     */
    private void callJokesList(boolean progressbar, int StartLimit, int EndLimit) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("category_id", IntentCatId);
            jsonObject.put("start", String.valueOf(StartLimit));
            jsonObject.put("limit", String.valueOf(EndLimit));

            apiRequestManager.callAPI(Config.JOKESLIST_API, jsonObject, activity, activity, Constants.JOKESLISTTYPE, progressbar, responseManager);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*Http request call back */
    @Override
    public void getResult(Context context, String requestType, String url, JSONObject response) {
        // The list is shown and the no-data view hidden on every response, including an empty or
        // unparsable one.
        binding.RvJokeList.setVisibility(View.VISIBLE);
        binding.tvNoDataFound.setVisibility(View.GONE);

        binding.swipeRefreshLayout.setRefreshing(false);

        try {
            // LIMITSTART is still the offset of the page just answered, because it is advanced
            // only below.
            if (LIMITSTART == 0) {
                arrayJokeList.clear();
            }

            JSONArray jsonArray = response.getJSONArray("jokes");
            if (jsonArray.length() > 0) {

                List<BeanJokes> beanJokesList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<BeanJokes>>() {
                }.getType());

                arrayJokeList.addAll(beanJokesList);

                // The offset grows by the page size, not by the rows received: from 30 it becomes
                // 40 even if this page held 4 jokes.
                LIMITSTART = LIMITSTART + LIMITEND;
                loading = true;
            } else {
                loading = false;
                Toast.makeText(JokesListActivity.this, activity.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A missing jokes array or a Gson failure re-arms the gate, so scrolling can retry the
            // same offset.
            loading = true;
            e.printStackTrace();
        }

        adapterJokeList.notifyDataSetChanged();

        binding.prLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Context context, String requestType, String url) {
        // A failure leaves LIMITSTART and the list untouched, so the next scroll to the end
        // retries the same page.
        loading = true;
        binding.prLoadingBar.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}
