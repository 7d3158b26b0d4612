/*
 * Closes the given dialog when clicked, whatever the mode. Only non-zero modes first check the
 * dialog for null through NullChecks before dismissing it.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import checks.NullChecks;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                NullChecks.checkParameterNotNull(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
        }
    }
}
