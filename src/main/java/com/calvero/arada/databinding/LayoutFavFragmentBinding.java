package com.calvero.arada.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvero.arada.R;

/**
 * Binding of layout_fav_fragment (a data binding build would generate it from the layout).
 */
public class LayoutFavFragmentBinding extends ViewDataBinding {
    public final LayoutHeaderBinding head;
    public final RecyclerView reclFav;

    public LayoutFavFragmentBinding(View root) {
        super(root);
        head = new LayoutHeaderBinding(root.findViewById(R.id.head));
        // Lists saved favourites; JokeDetailsTest checks its item count.
        reclFav = root.findViewById(R.id.reclFav);
    }
}
