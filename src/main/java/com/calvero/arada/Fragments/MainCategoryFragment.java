/*
 * Requests the category list when its view is created and, when the answer arrives, fills a
 * three-column grid with it. The fragment is its own ResponseManager, so APIRequestManager calls
 * getResult on the main thread with the parsed response. The pathFlag stored in the arguments by
 * the one-argument constructor is read only at that point and passed on to MainCategoryAdapter.
 */
package com.calvero.arada.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calvero.arada.APICallingPackage.Class.APIRequestManager;
import com.calvero.arada.APICallingPackage.Config;
import com.calvero.arada.APICallingPackage.Constants;
import com.calvero.arada.APICallingPackage.Interface.ResponseManager;
import com.calvero.arada.Activities.MainActivity;
import com.calvero.arada.Adapter.MainCategoryAdapter;
import com.calvero.arada.Bean.BeanCategroy;
import com.calvero.arada.R;
import com.calvero.arada.databinding.FragmentMainCategoryBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows every category in a grid; pathFlag is handed to the adapter and picks what a tap does.
 */
public class MainCategoryFragment extends Fragment implements ResponseManager {
    private static final String PATH_FLAG = "pathFlag";

    private FragmentMainCategoryBinding binding;
    private MainActivity activity;

    /**
     * The framework uses this constructor to recreate the fragment; it sets no arguments.
     */
    public MainCategoryFragment() {

    }

    public MainCategoryFragment(String pathFlag) {
        Bundle arguments = new Bundle();
        arguments.putString(PATH_FLAG, pathFlag);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_category, container, false);
        // The cast requires MainActivity as the host; any other activity throws ClassCastException
        // here.
        activity = (MainActivity) getActivity();
        binding.RvMainCategory.setLayoutManager(new GridLayoutManager(activity, 3));
        try {
            // Posts an empty JSON object without a progress dialog; the result comes back later,
            // after the view has been returned.
            new APIRequestManager(activity).callAPI(Config.CATEGORY_API, new JSONObject(), activity, activity, Constants.CATEGORYTYPE, false, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    @Override
    public void getResult(Context context, String requestType, String url, JSONObject jsonObject) {
        try {
            // A response without a data array throws here, and the catch leaves the grid with no
            // adapter.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // TypeToken keeps the generic element type, so Gson builds BeanCategroy objects rather
            // than maps.
            List<BeanCategroy> beCat = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<BeanCategroy>>() {
            }.getType());
            binding.RvMainCategory.setAdapter(new MainCategoryAdapter(beCat, activity, getArguments().getString(PATH_FLAG)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure nothing is shown and the grid stays empty.
     */
    @Override
    public void onError(Context context, String requestType, String url) {
    }
}
