/*
 * Wraps View.findViewById, which searches root itself and then its descendants for the first view
 * with the given id.
 */
package views;

import android.view.View;

/**
 * The view lookup the hand-written bindings use: the view with this ID in the tree under root, or
 * null when there is none.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildById(View root, int id) {
        return root.findViewById(id);
    }
}
