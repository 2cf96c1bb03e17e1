/*
 * Holds typed references to the views of layout_home_frag, looked up once by id under the given
 * root.
 */
package com.calvero.arada.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvero.arada.R;

/**
 * Binding of layout_home_frag (a data binding build would generate it from the layout).
 */
public class LayoutHomeFragBinding extends ViewDataBinding {
    public final LayoutViewAllBinding inclViewJokeCat;
    public final LayoutViewAllBinding inclViewAllRecentJokes;
    public final RecyclerView RvJokeCat;
    public final RecyclerView RvCategory;
    public final ProgressBar prLoadingBar;

    public LayoutHomeFragBinding(View root) {
        super(root);
        // Each include is searched from its own root, so the two copies of tvViewAll resolve to
        // the right row; the tests click the view-all text inside each include the same way.
        inclViewJokeCat = new LayoutViewAllBinding(root.findViewById(R.id.inclViewJokeCat));
        inclViewAllRecentJokes = new LayoutViewAllBinding(root.findViewById(R.id.inclViewAllRecentJokes));
        RvJokeCat = root.findViewById(R.id.RvJokeCat);
        RvCategory = root.findViewById(R.id.RvCategory);
        prLoadingBar = root.findViewById(R.id.prLoadingBar);
    }
}
