/*
 * Stand-in for com.yarolegovich.discretescrollview, which no registry here serves: only the
 * listener interface that HomeFragment implements.
 */
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This is not a view, unlike the library's RecyclerView subclass.
 */
public class DiscreteScrollView {

    public interface OnItemChangedListener {
        void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }
}
