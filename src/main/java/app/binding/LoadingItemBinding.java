/*
 * Binds the loading item layout. The constructor maps the views into a two-slot array, keeps slot
 * 0 as the FrameLayout container, tags the root and requests a rebind. dirtyFlags starts at -1
 * from its initializer, is set to 1 in the constructor and in invalidateAll, and is cleared by
 * executeBindings; hasPendingBindings returns whether it is non-zero. The layout has no variables
 * or observed fields, so setVariable and onFieldChange always return false.
 */
package app.binding;

import com.galrilix.smart.gpslocation.share.compass.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class LoadingItemBinding extends LoadingItemHolder {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public final FrameLayout container;

    static {
        // Only the progress bar id is mapped, to slot 1. The size 2 given to mapBindings covers
        // that slot and slot 0.
        viewIdMap.put(R.id.progress_bar, 1);
    }

    public LoadingItemBinding(View root) {
        this(root, mapBindings(null, root, 2, null, viewIdMap));
    }

    // the bindings are mapped before the super constructor runs
    private LoadingItemBinding(View root, Object[] bindings) {
        super(root);

        ProgressBar progressBar = (ProgressBar) bindings[1];

        container = (FrameLayout) bindings[0];
        container.setTag(null);

        setRootTag(root);

        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L)
                return false;
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
