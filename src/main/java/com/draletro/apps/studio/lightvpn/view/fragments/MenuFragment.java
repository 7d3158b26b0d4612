/*
 * Inflates fragment_menu and attaches one click action to each of its four items. Premium goes
 * through ActionClickListener mode 3, FAQ and privacy start activities, and feedback opens a
 * FeedbackDialog.
 */
package com.draletro.apps.studio.lightvpn.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draletro.apps.studio.lightvpn.R;
import com.draletro.apps.studio.lightvpn.view.activites.faq_activity;
import com.draletro.apps.studio.lightvpn.view.activites.loadingWebData;

import app.dialog.ActionClickListener;
import app.dialog.DialogDismissListener;
import app.dialog.FeedbackDialog;

/**
 * Menu: premium, FAQ, privacy policy and feedback.
 */
public class MenuFragment extends Fragment {
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu, container, false);
        root.findViewById(R.id.menu_premium).setOnClickListener(new ActionClickListener(this, 3));
        root.findViewById(R.id.menu_faq).setOnClickListener(view -> startActivity(new Intent(mContext, faq_activity.class)));
        // The web screen gets its title in the activityName extra and the page in webLink, both
        // read from string resources at click time.
        root.findViewById(R.id.menu_privacy).setOnClickListener(view -> startActivity(new Intent(mContext, loadingWebData.class)
                .putExtra("activityName", getString(R.string.privacy_policy))
                .putExtra("webLink", getString(R.string.privacy_policy_url))));
        root.findViewById(R.id.menu_feedback).setOnClickListener(view -> {
            // A fresh dialog per tap, so no typed text carries over between openings.
            FeedbackDialog dialog = new FeedbackDialog(mContext);
            dialog.show();
            // Must follow show(): the dialog looks up cancelButton in onCreate, which show()
            // triggers, so before it the field is null.
            dialog.cancelButton.setOnClickListener(new DialogDismissListener(dialog, 1));
        });
        return root;
    }
}
