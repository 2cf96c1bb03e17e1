/*
 * Shows the jokes saved as favorites in the local database as a single-column list with a back
 * button. The list handed to the adapter is created once and refilled in place. That lets
 * callFavJokes reload from the database and notify the adapter without rebinding it. Loading runs
 * at creation and again on every resume, so favorites changed on other screens appear when the
 * user returns.
 */
package com.calvero.arada.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvero.arada.Adapter.AdapterJokeList;
import com.calvero.arada.Bean.BeanJokes;
import com.calvero.arada.DB.DatabaseHandler;
import com.calvero.arada.R;
import com.calvero.arada.databinding.LayoutFavFragmentBinding;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {

    LayoutFavFragmentBinding binding;
    Context context;
    FavoriteActivity activity;
    RecyclerView reclMemes, reclJokes;
    ArrayList<BeanJokes> arrayJokes;
    AdapterJokeList adapterJokeList;
    DatabaseHandler databaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_fav_fragment);
        activity = this;
        context = this;
        databaseHandler = new DatabaseHandler(activity);
        reclJokes = binding.reclFav;
        binding.head.tvHeaderTitle.setText(getResources().getString(R.string.favorite));

        binding.head.imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        arrayJokes = new ArrayList<>();

        // A grid with a span count of 1 lays the items out as one column.
        GridLayoutManager gridlayout = new GridLayoutManager(activity, 1);
        reclJokes.setLayoutManager(gridlayout);
        reclJokes.setItemAnimator(new DefaultItemAnimator());
        reclJokes.setHasFixedSize(false);
        reclJokes.setNestedScrollingEnabled(false);
        // The adapter is given arrayJokes, and callFavJokes refills that same object rather than
        // assigning a new one, so a notify is enough to refresh the list.
        adapterJokeList = new AdapterJokeList(arrayJokes, activity);
        reclJokes.setAdapter(adapterJokeList);
        callFavJokes();

    }

    public void callFavJokes() {
        // Clearing first keeps repeated reloads, such as one on each resume, from appending
        // duplicates.
        arrayJokes.clear();
        ArrayList<BeanJokes> list = databaseHandler.getJokeFavList();
        arrayJokes.addAll(list);
        adapterJokeList.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already loaded once, so the first launch queries the database twice; later
        // resumes pick up hearts toggled in the detail screen.
        callFavJokes();
    }
}
