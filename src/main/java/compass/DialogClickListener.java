/*
 * Dialog button listener whose behaviour is set by action: 0 dismisses the dialog, and every other
 * value leaves the click without effect.
 */
package compass;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public DialogClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
