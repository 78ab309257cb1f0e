package app.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerItemBinding extends ShimmerViewHolder {

    public long dirtyFlags = -1L;

    public ShimmerItemBinding(View root) {
        // Only element 0 of the array from l0 is read, and it must be the shimmer layout.
        super(root, (ShimmerFrameLayout) c0.f_2.l0(root, 1, (android.util.SparseIntArray)null)[0]);

        this.shimmer.setTag((Object)null);

        o0(root);

        // Non-zero makes j0 return true until i0 resets it to 0.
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
