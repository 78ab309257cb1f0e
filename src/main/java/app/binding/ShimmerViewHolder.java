package app.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerViewHolder extends c0.f_2 {

    /**
     * Set in the static block, not inline, so it is not a compile-time constant.
     */
    public static final int INITIAL_STATE;

    public final ShimmerFrameLayout shimmer;

    static {
        INITIAL_STATE = 0;
    }

    public ShimmerViewHolder(View root, ShimmerFrameLayout shimmer) {
        super(root);
        this.shimmer = shimmer;
    }
}
