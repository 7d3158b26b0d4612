package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.draletro.apps.studio.lightvpn.R;

/**
 * Click handler that sends a feedback email with the dialog's text box.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackDialog dialog;
    public final EditText feedbackText;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        EditText editText = this.feedbackText;
        // getClass() fails fast with a NullPointerException when no dialog was given.
        dialog.getClass();
        // Text shorter than 10 characters, including empty text, is ignored without any message.
        if (editText.getText().toString().isEmpty() || editText.getText().toString().length() < 10) {
            return;
        }
        Intent intent = new Intent("android.intent.action.SENDTO");
        // SENDTO with a bare mailto URI targets email apps only; the recipient comes from the
        // extra.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{dialog.getContext().getResources().getString(R.string.developers_email)});
        intent.putExtra("android.intent.extra.SUBJECT", dialog.getContext().getResources().getString(R.string.feedback_email_subject));
        intent.putExtra("android.intent.extra.TEXT", editText.getText().toString());
        dialog.getContext().startActivity(intent);
        dialog.dismiss();
    }

    public FeedbackSubmitListener(FeedbackDialog feedbackDialog, EditText editText) {
        this.dialog = feedbackDialog;
        this.feedbackText = editText;
    }
}
