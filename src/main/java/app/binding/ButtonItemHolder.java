package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public abstract class ButtonItemHolder extends c0.f_2 {

    public final AppCompatButton button;

    /**
     * Both fields are final, so the button reference is fixed for the holder's lifetime.
     */
    public ButtonItemHolder(View root, AppCompatButton button) {
        super(root);
        this.button = button;
    }
}
