package com.calvero.arada.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvero.arada.R;

/**
 * Binding of fragment_main_category (a data binding build would generate it from the layout).
 */
public class FragmentMainCategoryBinding extends ViewDataBinding {
    public final RecyclerView RvMainCategory;

    public FragmentMainCategoryBinding(View root) {
        super(root);
        // The grid MainCategoryFragment fills once the category answer arrives.
        RvMainCategory = root.findViewById(R.id.RvMainCategory);
    }
}
