/*
 * Accessibility delegate for a TextInputLayout. d first lets the platform delegate initialize the
 * node, then derives the node's text, hint, hint-showing state, max length, error and label-for
 * links from the layout's edit text, hint, error, placeholder and counter settings, and finally
 * passes info to the object returned by the layout's d.b(). e forwards each event to the base
 * delegate and then to that same object.
 */
package app.textinput;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;


import app.textinput.w_2;
import androidx.appcompat.widget.AppCompatTextView;

public final class TextInputAccessibilityDelegate extends T.b_2 {
    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public final void d(View host, U.i_2 info) {
        View.AccessibilityDelegate delegate = this.a;
        AccessibilityNodeInfo nodeInfo = info.a;
        delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        TextInputLayout textInputLayout = inputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence input;
        if (editText != null) {
            input = editText.getText();
        } else {
            input = null;
        }
        CharSequence inputHint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean isInputEmpty = TextUtils.isEmpty(input);
        boolean isHintEmpty = TextUtils.isEmpty(inputHint);
        boolean hintEnabled = textInputLayout.w0;
        boolean isErrorEmpty = TextUtils.isEmpty(error);
        // showError is 1 when either the error or the counter overflow description is non-empty.
        int showError = isErrorEmpty && TextUtils.isEmpty(counterOverflowDescription) ? 0 : 1;
        String hint;
        if (!isHintEmpty) {
            hint = inputHint.toString();
        } else {
            hint = "";
        }
        w_2 holder = textInputLayout.c;
        View iconView = holder.c;
        // Visibility 0 is View.VISIBLE: a visible holder view c becomes the node's label-for
        // target; otherwise only the API 22+ call with holder.f is made.
        if (iconView.getVisibility() == 0) {
            nodeInfo.setLabelFor(iconView);
            if (Build.VERSION.SDK_INT >= 22) {
                H.h_2.c(iconView, nodeInfo);
            }
        } else if (Build.VERSION.SDK_INT >= 22) {
            H.h_2.c(holder.f, nodeInfo);
        }
        // Text priority is non-empty input, then the hint, then the placeholder; with empty input,
        // hint "Name", placeholder "First and last" and w0 false, info.l last receives "Name,
        // First and last".
        if (!isInputEmpty) {
            info.l(input);
        } else if (!TextUtils.isEmpty(hint)) {
            info.l(hint);
            if (!hintEnabled && placeholderText != null) {
                info.l(hint + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            info.l(placeholderText);
        }
        if (!TextUtils.isEmpty(hint)) {
            int sdk = Build.VERSION.SDK_INT;
            // Older platforms have no separate hint text, so the hint is appended to the text.
            if (sdk >= 26) {
                info.k(hint);
            } else {
                // Below API 26, input "Bob" with hint "Name" gives "Bob, Name"; empty input gives
                // just "Name".
                info.l(!isInputEmpty ? input + ", " + hint : hint);
            }
            if (sdk >= 26) {
                // The hint counts as showing exactly when the input is empty.
                nodeInfo.setShowingHintText(isInputEmpty);
            } else {
                info.h(4, isInputEmpty);
            }
        }
        // A max length is reported only when the input length equals counterMaxLength: max 10 with
        // 10 characters gives 10, while 9 characters or null input gives -1.
        nodeInfo.setMaxTextLength(input == null || input.length() != counterMaxLength ? -1 : counterMaxLength);
        if (showError != 0) {
            // A non-empty error takes precedence over the counter overflow description.
            nodeInfo.setError(isErrorEmpty ? counterOverflowDescription : error);
        }
        AppCompatTextView editCollapsed = textInputLayout.l_2.y;
        if (editCollapsed != null) {
            nodeInfo.setLabelFor(editCollapsed);
        }
        textInputLayout.d.b().n(info);
    }

    @Override
    public final void e(View host, AccessibilityEvent event) {
        // Base handling runs before the event is forwarded.
        super.e(host, event);
        inputLayout.d.b().o(event);
    }
}
