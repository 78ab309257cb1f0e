/*
 * Base binding with no views of its own: it passes the root up and fixes INITIAL_STATE at 0.
 */
package app.binding;

import android.view.View;

public abstract class LoadingItemHolder extends androidx.databinding.ViewDataBinding {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public LoadingItemHolder(View root) {
        super(null, root, 0);
    }
}
