/*
 * Holds the rate-us bottom sheet's buttons, rating bar, separator and image view, plus a mutable
 * selected flag. Each view field is final and set once in the constructor, which registers no
 * binding component and no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.button.MaterialButton;
import com.zendavia.jedy_core_sdk.ui.RateImageView;

public abstract class RateUsBottomSheetDialogBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Not final and not read under a lock. RateUsBottomSheetDialogBindingImpl.executeBindings
     * copies it into primaryButton's enabled state.
     */
    public boolean selected;

    public final MaterialButton primaryButton;

    public final View separator;

    public final AppCompatButton secondaryButton, tertiaryButton;

    public final RatingBar ratingBar;

    public final RateImageView rateImage;

    /**
     * The parameter order differs from the field order: tertiaryButton comes before
     * secondaryButton, and ratingBar and separator come after both buttons, so callers must pass
     * them in this order.
     */
    public RateUsBottomSheetDialogBinding(View root, MaterialButton primaryButton, AppCompatButton tertiaryButton, AppCompatButton secondaryButton, RatingBar ratingBar, View separator, RateImageView rateImage) {
        super(null, root, 0);

        this.separator      = separator;
        this.ratingBar      = ratingBar;
        this.primaryButton  = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.rateImage = rateImage;
    }
}
