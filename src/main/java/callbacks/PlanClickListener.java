/*
 * Passes the activity's one-year views and offer index 1 to SelectionClickListener.choose. That
 * method resets all cards, highlights these views and starts the purchase, so both plan cards
 * share one selection path.
 */
package callbacks;

import android.view.View;

import com.draletro.apps.studio.lightvpn.view.activites.SubscriptionActivity;

import handlers.SelectionClickListener;

/**
 * The one-year card: highlights it alone and launches the purchase of offer 1.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final int mode;
    public final SubscriptionActivity activity;

    public PlanClickListener(int mode, SubscriptionActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SelectionClickListener.choose(activity, activity.oneYearText, activity.oneYearPayment, activity.oneYearPaymentText,
                activity.oneYearCheck, activity.oneYearCard, 1);
    }
}
