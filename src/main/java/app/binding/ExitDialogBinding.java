/*
 * Holds the exit dialog's button, which a subclass finds in the inflated views, and registers no
 * binding component and no observed fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public abstract class ExitDialogBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatButton button;

    public ExitDialogBinding(View root, AppCompatButton button) {
        super(null, root, 0);
        this.button = button;
    }
}
