/*
 * Binds a layout whose only mapped view is a ShimmerFrameLayout. The constructor maps a one-slot
 * array with no id map and passes slot 0 to ShimmerViewHolder as shimmerLayout. It then clears
 * that view's tag and tags the root with this binding. dirtyFlags goes from -1 to 1 in the
 * constructor and in invalidateAll, and back to 0 in executeBindings, which sets no view
 * properties.
 */
package app.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerItemBinding extends ShimmerViewHolder {

    public long dirtyFlags = -1L;

    public ShimmerItemBinding(View root) {
        super(root, (ShimmerFrameLayout) mapBindings(null, root, 1, null, (android.util.SparseIntArray)null)[0]);

        this.shimmerLayout.setTag(null);

        setRootTag(root);

        // Non-zero makes hasPendingBindings return true until executeBindings resets it to 0.
        synchronized (this) {
            dirtyFlags = 1L;
        }

        // Schedules the first binding pass.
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
