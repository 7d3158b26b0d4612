/*
 * Finishes the SubscriptionActivity on any click, so the user leaves the screen without a purchase
 * starting.
 */
package clicks;

import android.view.View;

import com.draletro.apps.studio.lightvpn.view.activites.SubscriptionActivity;

/**
 * "No thanks" on the subscription screen closes it.
 */
public final class CaseClickListener implements View.OnClickListener {
    public final int mode;
    public final SubscriptionActivity activity;

    public CaseClickListener(int mode, SubscriptionActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
