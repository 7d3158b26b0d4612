/*
 * Shows three subscription plans and wires their controls: onCreate sets the layout, looks up each
 * card, label, price and check view, creates a BillingManager and gives each card and link its own
 * click listener. resetPlanColors puts all three plans back to black text and an empty check
 * circle, and applyLightCardBackgrounds gives all three cards the same light background, so one
 * plan can then be styled apart. onResume asks billingHelper to query purchases each time the
 * screen returns.
 */
package com.draletro.apps.studio.lightvpn.view.activites;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.BillingManager;
import app.dialog.ActionClickListener;

import callbacks.PlanClickListener;
import clicks.CaseClickListener;
import clicks.IndexedClickListener;
import clicks.SubscriptionPageClickListener;
import handlers.SelectionClickListener;

import com.draletro.apps.studio.lightvpn.R;

import ui.BaseActivity;

public class SubscriptionActivity extends BaseActivity {

    /**
     * Assigned in onCreate only; findViewById returns null for an id missing from the layout, and
     * the methods below dereference these views directly.
     */
    public ConstraintLayout oneMonthCard, threeMonthsCard, oneYearCard;
    public BillingManager billingHelper;
    public TextView noThanksText, oneMonthText, threeMonthsText, oneYearText, oneMonthPayment, threeMonthsPayment, oneYearPayment;
    public TextView oneMonthPaymentText, threeMonthsPaymentText, oneYearPaymentText, cancelSubscriptionDetailText;
    public ImageButton oneMonthCheck, threeMonthsCheck, oneYearCheck;
    public ImageView subscriptionBackButton;

    /**
     * Used as a base for listener arguments, so DEFAULT_FLAG + 1 is 1 and DEFAULT_FLAG + 3 is 3.
     */
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the lookups below, which return null until a content view is set.
        setContentView(R.layout.activity_subscription);

        noThanksText = findViewById(R.id.no_thanks_text);
        cancelSubscriptionDetailText = findViewById(R.id.cancel_subscription_detail_text);

        oneMonthCard = findViewById(R.id.one_month_card);
        threeMonthsCard = findViewById(R.id.three_months_card);
        oneYearCard = findViewById(R.id.one_year_card);

        oneMonthText = findViewById(R.id.one_month_text);
        oneMonthPayment = findViewById(R.id.one_month_payment);
        oneMonthPaymentText = findViewById(R.id.one_month_payment_text);
        oneMonthCheck = findViewById(R.id.one_month_check);

        threeMonthsText = findViewById(R.id.three_months_text);
        threeMonthsPayment = findViewById(R.id.three_months_payment);
        threeMonthsPaymentText = findViewById(R.id.three_months_payment_text);
        threeMonthsCheck = findViewById(R.id.three_months_check);

        oneYearText = findViewById(R.id.one_year_text);
        oneYearPayment = findViewById(R.id.one_year_payment);
        oneYearPaymentText = findViewById(R.id.one_year_payment_text);
        oneYearCheck = findViewById(R.id.one_year_check);

        subscriptionBackButton = findViewById(R.id.subscription_back_btn);

        // Created in onCreate, which the lifecycle runs before onResume, so queryPurchases always
        // has a manager.
        billingHelper = new BillingManager(this);

        // Each card gets a different listener class, all with argument 1.
        oneMonthCard.setOnClickListener(new SelectionClickListener(1, this));
        threeMonthsCard.setOnClickListener(new ActionClickListener(this, 1));
        oneYearCard.setOnClickListener(new PlanClickListener(DEFAULT_FLAG + 1, this));
        noThanksText.setOnClickListener(new CaseClickListener(DEFAULT_FLAG + 1, this));
        cancelSubscriptionDetailText.setOnClickListener(new SubscriptionPageClickListener(DEFAULT_FLAG + 1, this));
        subscriptionBackButton.setOnClickListener(new IndexedClickListener(DEFAULT_FLAG + 3, this));
    }

    /**
     * Touches every plan, not only the one chosen before, so the result is the same whatever was
     * selected earlier.
     */
    public final void resetPlanColors() {
        oneMonthText.setTextColor(getResources().getColor(R.color.black));
        oneMonthPayment.setTextColor(getResources().getColor(R.color.black));
        oneMonthPaymentText.setTextColor(getResources().getColor(R.color.black));
        oneMonthCheck.setImageResource(R.drawable.empty_circle_subscription);

        threeMonthsText.setTextColor(getResources().getColor(R.color.black));
        threeMonthsPayment.setTextColor(getResources().getColor(R.color.black));
        threeMonthsPaymentText.setTextColor(getResources().getColor(R.color.black));
        threeMonthsCheck.setImageResource(R.drawable.empty_circle_subscription);

        oneYearText.setTextColor(getResources().getColor(R.color.black));
        oneYearPayment.setTextColor(getResources().getColor(R.color.black));
        oneYearPaymentText.setTextColor(getResources().getColor(R.color.black));
        oneYearCheck.setImageResource(R.drawable.empty_circle_subscription);
    }

    /**
     * Sets the light background on all three cards, replacing any card-specific background set
     * earlier.
     */
    public final void applyLightCardBackgrounds() {
        oneMonthCard.setBackground(getResources().getDrawable(R.drawable.subscription_card_bg_light));
        threeMonthsCard.setBackground(getResources().getDrawable(R.drawable.subscription_card_bg_light));
        oneYearCard.setBackground(getResources().getDrawable(R.drawable.subscription_card_bg_light));
    }

    @Override
    public final void onResume() {
        super.onResume();
        billingHelper.queryPurchases();
    }
}
