package com.calvero.arada.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvero.arada.R;

/**
 * Binding of layout_view_all (a data binding build would generate it from the layout).
 */
public class LayoutViewAllBinding extends ViewDataBinding {
    public final TextView tvHead;
    public final TextView tvViewAll;

    /**
     * Used by several includes; ids are found from each include's root, so they may repeat.
     */
    public LayoutViewAllBinding(View root) {
        super(root);
        tvHead = root.findViewById(R.id.tvHead);
        tvViewAll = root.findViewById(R.id.tvViewAll);
    }
}
