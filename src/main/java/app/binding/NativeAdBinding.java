/*
 * Binds a layout whose single mapped view is a TemplateView. The one-argument constructor maps
 * that view from slot 0 and passes layoutType 0, then sets dirtyFlags to 1 and requests a rebind.
 * The three-argument constructor takes the view and layoutType directly and leaves dirtyFlags at
 * 0. In executeBindings and hasPendingBindings, every branch clears or tests dirtyFlags under the
 * object lock in the same way, so layoutType does not change the result.
 */
package app.binding;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

public final class NativeAdBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The three-argument constructor leaves this at 0, so hasPendingBindings returns false until
     * something sets it.
     */
    public long dirtyFlags;

    public final TemplateView templateView;

    // chooses the branch taken in executeBindings and hasPendingBindings
    public int layoutType;

    public NativeAdBinding(View root, TemplateView templateView, int layoutType) {
        super(null, root, 0);
        this.layoutType = layoutType;
        this.templateView = templateView;
    }

    public NativeAdBinding(View root) {
        // mapBindings gets no id map and one slot, so only slot 0 is filled, and it is cast to
        // TemplateView.
        this(root, (TemplateView) mapBindings(null, root, 1, null, null)[0], 0);

        // Replaces the 0 left by the delegated constructor. The block below sets it to 1 before
        // requestRebind.
        this.dirtyFlags = -1L;

        this.templateView.setTag(null);

        setRootTag(root);

        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    private final void clearDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private final boolean hasPendingUpdates() {
        boolean lazy;
        synchronized (this) {
            lazy = (this.dirtyFlags == 0L ? false : true);
        }
        return lazy;
    }

    @Override
    protected final void executeBindings() {
        switch (layoutType) {
            case 0: {
                clearDirtyFlags();

                return;
            }
            default:
                synchronized (this) {
                    this.dirtyFlags = 0L;
                }

        }
    }

    @Override
    public final boolean hasPendingBindings() {
        if(layoutType == 0) {
            return hasPendingUpdates();
        } else {
            synchronized (this) {
                return this.dirtyFlags != 0L;
            }
        }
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
