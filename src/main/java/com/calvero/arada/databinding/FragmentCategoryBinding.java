/*
 * Holds typed references to the views of fragment_category, looked up once by id under the given
 * root, with a nested binding for each included view-all row.
 */
package com.calvero.arada.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvero.arada.R;

/**
 * Binding of fragment_category (a data binding build would generate it from the layout).
 */
public class FragmentCategoryBinding extends ViewDataBinding {
    public final LayoutViewAllBinding inclViewJokeCat;
    public final LayoutViewAllBinding inclViewRecentJokes;
    public final RecyclerView RvJokeCat;
    public final RecyclerView RvJokes;
    public final ScrollView scrollView;
    public final ProgressBar prLoadingBar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvNoDataFound;

    public FragmentCategoryBinding(View root) {
        super(root);
        // Both includes use layout_view_all and so contain the same tvHead and tvViewAll ids.
        // Giving each include its own binding, rooted at that include, keeps the two rows apart,
        // which a single lookup from the root would not.
        inclViewJokeCat = new LayoutViewAllBinding(root.findViewById(R.id.inclViewJokeCat));
        inclViewRecentJokes = new LayoutViewAllBinding(root.findViewById(R.id.inclViewRecentJokes));
        RvJokeCat = root.findViewById(R.id.RvJokeCat);
        RvJokes = root.findViewById(R.id.RvJokes);
        scrollView = root.findViewById(R.id.scrollView);
        prLoadingBar = root.findViewById(R.id.prLoadingBar);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        tvNoDataFound = root.findViewById(R.id.tvNoDataFound);
    }
}
