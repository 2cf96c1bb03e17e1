/*
 * Holds typed references to the views of activity_jokes_list, each looked up once by id under the
 * given root; a view missing from the layout leaves its field null.
 */
package com.calvero.arada.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvero.arada.R;
import com.google.android.gms.ads.AdView;

/**
 * Binding of activity_jokes_list (a data binding build would generate it from the layout).
 */
public class ActivityJokesListBinding extends ViewDataBinding {
    public final LayoutHeaderBinding head;
    public final AdView adView;
    public final RecyclerView RvJokeList;
    public final ProgressBar prLoadingBar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvNoDataFound;

    public ActivityJokesListBinding(View root) {
        super(root);
        // The header include gets its own binding, which searches only inside the view with id
        // head.
        head = new LayoutHeaderBinding(root.findViewById(R.id.head));
        adView = root.findViewById(R.id.adView);
        RvJokeList = root.findViewById(R.id.RvJokeList);
        prLoadingBar = root.findViewById(R.id.prLoadingBar);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        tvNoDataFound = root.findViewById(R.id.tvNoDataFound);
    }
}
