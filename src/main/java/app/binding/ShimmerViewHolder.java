/*
 * Base binding that holds the shimmer layout view and offers a static helper that inflates the
 * ad_placeholder layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerViewHolder extends androidx.databinding.ViewDataBinding {

    public static final int INITIAL_STATE;

    public final ShimmerFrameLayout shimmerLayout;

    static {
        INITIAL_STATE = 0;
    }

    public ShimmerViewHolder(View root, ShimmerFrameLayout shimmer) {
        super(null, root, 0);
        this.shimmerLayout = shimmer;
    }

    /**
     * DataBindingUtil picks the binding class for that layout, and the generic result is cast to
     * ShimmerViewHolder. attachToRoot decides whether the inflated view is added to root.
     */
    public static ShimmerViewHolder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.zendavia.jedy_core_sdk.R.layout.ad_placeholder, root, attachToRoot);
    }
}
