/*
 * Click handler for the one-month card. Its static choose method is the shared selection path,
 * which PlanClickListener also calls for the one-year card with offer 1.
 */
package handlers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draletro.apps.studio.lightvpn.R;
import com.draletro.apps.studio.lightvpn.view.activites.SubscriptionActivity;

/**
 * The one-month card: highlights it alone and launches the purchase of offer 0.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int mode;
    public final SubscriptionActivity activity;

    public SelectionClickListener(int mode, SubscriptionActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        choose(activity, activity.oneMonthText, activity.oneMonthPayment, activity.oneMonthPaymentText,
                activity.oneMonthCheck, activity.oneMonthCard, 0);
    }

    /**
     * Resets every card, highlights the given one and launches the purchase of its offer; a failure,
     * such as products not being loaded, is only logged.
     */
    public static void choose(SubscriptionActivity activity, TextView text, TextView payment, TextView paymentText,
            ImageButton check, ConstraintLayout card, int offer) {
        // Both resets run first, so the previously chosen card loses its highlight before this one
        // gets it and the last click wins.
        activity.applyLightCardBackgrounds();
        activity.resetPlanColors();
        int white = activity.getResources().getColor(R.color.white);
        text.setTextColor(white);
        payment.setTextColor(white);
        paymentText.setTextColor(white);
        check.setImageResource(R.drawable.ic_check_circle);
        card.setBackground(activity.getResources().getDrawable(R.drawable.subscription_card_bg_dark));
        try {
            // The same index picks the entry of billingHelper.products and is passed as the offer,
            // so offer 0 uses products.get(0).
            activity.billingHelper.launchPurchaseFlow(activity.billingHelper.products.get(offer), offer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
