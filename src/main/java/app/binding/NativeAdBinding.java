package app.binding;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

public final class NativeAdBinding extends c0.f_2 {

    /**
     * The three-argument constructor leaves this at 0, so j0 returns false until something sets
     * it.
     */
    public long dirtyFlags;

    public final TemplateView templateView;

    // chooses the branch taken in i0 and j0
    public int layoutType;

    public NativeAdBinding(View root, TemplateView templateView, int layoutType) {
        super(root);
        this.layoutType = layoutType;
        this.templateView = templateView;
    }

    public NativeAdBinding(View root) {
        this(root, (TemplateView) c0.f_2.l0(root, 1, null)[0], 0);

        this.dirtyFlags = -1L;

        this.templateView.setTag(null);

        o0(root);

        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        m0();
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
    public final void i0() {
        // Both branches end with dirtyFlags at 0. layoutType only decides which path does it.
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
    public final boolean j0() {
        if(layoutType == 0) {
            return hasPendingUpdates();
        } else {
            synchronized (this) {
                return this.dirtyFlags != 0L;
            }
        }
    }

}
