package com.calvero.arada.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvero.arada.R;

/**
 * Binding of layout_header (a data binding build would generate it from the layout).
 */
public class LayoutHeaderBinding extends ViewDataBinding {
    public final ImageView imBack;
    public final TextView tvHeaderTitle;

    /**
     * root is the included header, so each screen binds its own back button and title.
     */
    public LayoutHeaderBinding(View root) {
        super(root);
        imBack = root.findViewById(R.id.imBack);
        tvHeaderTitle = root.findViewById(R.id.tvHeaderTitle);
    }
}
