package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class LoadingItemBinding extends LoadingItemHolder {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    /**
     * Assigned only after super(root) returns, because Java forbids using this before then.
     */
    public final FrameLayout container;

    static {
        viewIdMap.put(R.id.progress_bar, 1);
    }

    public LoadingItemBinding(View root) {
        // The count 2 covers bindings[0], the container, and bindings[1], the progress bar.
        this(root, c0.f_2.l0(root, 2, viewIdMap));
    }

    // the bindings are mapped before the super constructor runs
    private LoadingItemBinding(View root, Object[] bindings) {
        super(root);

        ProgressBar progressBar = (ProgressBar) bindings[1];

        container = (FrameLayout) bindings[0];
        container.setTag(null);

        o0(root);

        synchronized (this) {
            dirtyFlags = 1L;
        }

        m0();
    }

    @Override
    public final void i0() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean j0() {
        synchronized (this) {
            if (dirtyFlags == 0L)
                return false;
        }

        return true;
    }
}
