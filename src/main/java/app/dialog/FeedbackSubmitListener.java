package app.dialog;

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
        dialog.getClass();
        // Text shorter than 10 characters, empty text included, is ignored, and the dialog stays
        // open so the user can keep typing.
        if (feedbackText.getText().toString().isEmpty() || feedbackText.getText().toString().length() < 10) {
            return;
        }
        // ACTION_SENDTO with a bare "mailto:" URI restricts the chooser to email apps, and the
        // recipient, subject and body go in as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{dialog.getContext().getResources().getString(R.string.developers_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, dialog.getContext().getResources().getString(R.string.feedback_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, feedbackText.getText().toString());
        dialog.getContext().startActivity(intent);
        // The dialog is closed only after the email activity has been started.
        dialog.dismiss();
    }

    public FeedbackSubmitListener(FeedbackDialog feedbackDialog, EditText editText) {
        this.dialog = feedbackDialog;
        this.feedbackText = editText;
    }
}
