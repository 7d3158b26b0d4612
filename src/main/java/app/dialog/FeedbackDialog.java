/*
 * A Dialog built from dialog_feedback whose submit button gets a FeedbackSubmitListener holding
 * the dialog and its text box. The view fields are assigned only in onCreate, which Dialog runs on
 * the first show(). Callers must therefore show the dialog before touching cancelButton or the
 * other views.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.draletro.apps.studio.lightvpn.R;

/**
 * A text box whose submit button emails the text to the developers.
 */
public final class FeedbackDialog extends Dialog {
    public EditText feedbackText;
    public Button submitButton, cancelButton;

    public FeedbackDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        feedbackText = findViewById(R.id.feedback_text);
        submitButton = findViewById(R.id.feedback_submit);
        cancelButton = findViewById(R.id.feedback_cancel);
        submitButton.setOnClickListener(new FeedbackSubmitListener(this, feedbackText));
    }
}
