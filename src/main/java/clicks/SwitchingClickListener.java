/*
 * Each click builds a new Dialog from dialog_info, wires its info_close_button to an
 * ActionClickListener built with mode 0, stores it in activity.dialog and shows it. Storing it
 * lets the activity reach the dialog later. A second click replaces the stored reference with the
 * newer dialog.
 */
package clicks;

import android.app.Dialog;
import android.view.View;

import com.draletro.apps.studio.lightvpn.R;
import com.draletro.apps.studio.lightvpn.view.activites.ChangeServerActivity;

import app.dialog.ActionClickListener;

/**
 * The server list's info button: shows the info dialog, kept in activity.dialog, whose close button
 * dismisses it.
 */
public final class SwitchingClickListener implements View.OnClickListener {
    public final int mode;
    public final ChangeServerActivity activity;

    public SwitchingClickListener(int mode, ChangeServerActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_info);
        dialog.findViewById(R.id.info_close_button).setOnClickListener(new ActionClickListener(dialog, 0));
        activity.dialog = dialog;
        dialog.show();
    }
}
