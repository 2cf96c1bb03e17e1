/*
 * Holds typed references to the views of activity_details, each looked up once by id under the
 * root view passed in.
 */
package com.calvero.arada.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvero.arada.R;
import com.google.android.gms.ads.AdView;

/**
 * Binding of activity_details (a data binding build would generate it from the layout).
 */
public class ActivityDetailsBinding extends ViewDataBinding {
    public final LayoutHeaderBinding head;
    public final AdView adView;
    public final ImageView imHeart;
    public final ViewPager viewpager;

    public ActivityDetailsBinding(View root) {
        super(root);
        // The header is an included layout, so its own binding looks up its views inside the view
        // with id head.
        head = new LayoutHeaderBinding(root.findViewById(R.id.head));
        adView = root.findViewById(R.id.adView);
        imHeart = root.findViewById(R.id.imHeart);
        viewpager = root.findViewById(R.id.viewpager);
    }
}
