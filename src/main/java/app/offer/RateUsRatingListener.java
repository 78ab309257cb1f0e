/*
 * On every rating change, sets the dialog binding's selected flag to whether the rating is above
 * zero and refreshes the bound views at once.
 */
package app.offer;

import android.widget.RatingBar;

import app.binding.RateUsBottomSheetDialogBindingImpl;
import app.binding.RateUsBottomSheetDialogBinding;

import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;
import com.zendavia.jedy_core_sdk.ui.base.BaseBottomSheetDialogFragment;

public final class RateUsRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final RateUsBottomSheetDialogFragment fragment;

    public RateUsRatingListener(RateUsBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        BaseBottomSheetDialogFragment baseFragment = fragment;

        // Both casts assume the fragment's binding is a RateUsBottomSheetDialogBindingImpl.
        RateUsBottomSheetDialogBinding binding = (RateUsBottomSheetDialogBinding) baseFragment.getBinding();
        // Exactly 0.0 means no star; 0.5 or more counts as rated.
        boolean rated = !(rating == 0.0F);
        RateUsBottomSheetDialogBindingImpl bindingImpl = (RateUsBottomSheetDialogBindingImpl) binding;
        // Stores whether any star is set and refreshes the bound views.
        bindingImpl.selected = rated;
        synchronized (bindingImpl) {
            // Bit 0x1 is marked dirty under the binding's own lock, then the pending bindings are
            // executed immediately.
            bindingImpl.dirtyFlags |= 0x1L;
        }
        bindingImpl.executePendingBindings();
    }
}
