/*
 * Stand-in for androidx.databinding, which no registry here serves: the base of the binding
 * classes in com.calvero.arada.databinding, holding the root view of the bound layout.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
