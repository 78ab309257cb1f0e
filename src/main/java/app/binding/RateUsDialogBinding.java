/*
 * Holds the rate-us dialog's buttons, overlay and two icon views as final fields, each set once by
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

public abstract class RateUsDialogBinding extends androidx.databinding.ViewDataBinding {

    public final Button actionButton;

    public final ImageButton closeButton;

    public final View overlay;

    public final ImageView leftIcon, rightIcon;

    /**
     * The parameter order is not the field order: overlay, leftIcon and rightIcon come before
     * closeButton.
     */
    public RateUsDialogBinding(View root, Button actionButton, View overlay, ImageView leftIcon, ImageView rightIcon, ImageButton closeButton) {
        super(null, root, 0);

        this.actionButton = actionButton;
        this.closeButton  = closeButton;
        this.overlay      = overlay;
        this.leftIcon     = leftIcon;
        this.rightIcon    = rightIcon;
    }
}
