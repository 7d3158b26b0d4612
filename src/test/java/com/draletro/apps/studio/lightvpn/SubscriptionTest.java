/*
 * Robolectric tests for SubscriptionActivity's three plan cards and its billingHelper. Before each
 * test, open empties a_2.ownedPurchases, turns premium off and sets up a fresh activity. A card
 * counts as selected when its text is white and its check shows ic_check_circle. A buy attempt is
 * read back from the "BillingClient" log. Purchases are fed in by adding them to
 * a_2.ownedPurchases and calling queryPurchases directly.
 */
package com.draletro.apps.studio.lightvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.draletro.apps.studio.lightvpn.view.activites.SubscriptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    SubscriptionActivity activity;

    @Before
    public void open() {
        // Cleared first so that purchases added by an earlier test cannot make this activity
        // premium.
        a_2.ownedPurchases.clear();
        AppHelper.premium = false;
        activity = Robolectric.setupActivity(SubscriptionActivity.class);
    }

    /**
     * Both the text colour and the drawable resource must match, so a half-updated card does not
     * count as highlighted.
     */
    boolean highlighted(TextView text, ImageButton check) {
        return text.getCurrentTextColor() == activity.getColor(R.color.white)
                && shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.ic_check_circle;
    }

    String lastBuyRequest() {
        ArrayList<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingClient")) requests.add(item.msg);
        // The test expects one more BillingClient line after the buy request, so it takes the
        // entry before the last. With fewer than two entries, get throws
        // IndexOutOfBoundsException.
        return requests.get(requests.size() - 2);
    }

    @Test
    public void eachCardHighlightsItselfAndBuysItsOfferUnpaid() {
        assertEquals(3, activity.billingHelper.products.size());
        activity.oneYearCard.performClick();
        assertTrue(highlighted(activity.oneYearText, activity.oneYearCheck));
        assertFalse(highlighted(activity.oneMonthText, activity.oneMonthCheck));
        assertFalse(highlighted(activity.threeMonthsText, activity.threeMonthsCheck));
        // The request names its product and offer and ends with "billing unavailable". Nothing is
        // started and premium stays off.
        assertEquals("Buy request subs premium_sub [one-year-offer]: billing unavailable", lastBuyRequest());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppHelper.premium);

        // Choosing another card moves the highlight, and the card chosen before loses it.
        activity.oneMonthCard.performClick();
        assertTrue(highlighted(activity.oneMonthText, activity.oneMonthCheck));
        assertFalse(highlighted(activity.oneYearText, activity.oneYearCheck));
        assertEquals("Buy request subs premium_sub [one-month-offer]: billing unavailable", lastBuyRequest());

        activity.threeMonthsCard.performClick();
        assertTrue(highlighted(activity.threeMonthsText, activity.threeMonthsCheck));
        assertFalse(highlighted(activity.oneMonthText, activity.oneMonthCheck));
        assertEquals("Buy request subs premium_sub [three-months-offer]: billing unavailable", lastBuyRequest());
    }

    @Test
    public void ownedPurchaseIsAcknowledgedAndMakesPremium() throws Exception {
        // A token with purchaseState 1: queryPurchases must grant premium, store 1 and show the
        // toast. The default of 0 keeps a missing key from passing.
        a_2.ownedPurchases.add(new Purchase("{\"purchaseToken\":\"token-1\",\"purchaseState\":1}"));
        activity.billingHelper.queryPurchases();
        assertTrue(AppHelper.premium);
        assertEquals(1, activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getInt("Premium", 0));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You are a premium user now"));
    }

    @Test
    public void purchaseOfUnknownTokenIsRefused() throws Exception {
        // The same state without a purchaseToken leaves premium off.
        a_2.ownedPurchases.add(new Purchase("{\"purchaseState\":1}"));
        activity.billingHelper.queryPurchases();
        assertFalse(AppHelper.premium);
    }

    @Test
    public void reconnectsAfterDisconnectAndStillReachesTheStore() {
        // After a disconnect notice, a card click still produces the buy request for its offer.
        activity.billingHelper.onBillingServiceDisconnected();
        activity.oneMonthCard.performClick();
        assertEquals("Buy request subs premium_sub [one-month-offer]: billing unavailable", lastBuyRequest());
    }

    @Test
    public void missingOfferIsOnlyLogged() {
        // With no products, the click still highlights the card but writes no BillingClient line
        // at all.
        activity.billingHelper.products.clear();
        activity.oneYearCard.performClick();
        assertTrue(highlighted(activity.oneYearText, activity.oneYearCheck));
        assertTrue(ShadowLog.getLogsForTag("BillingClient").isEmpty());
    }

    @Test
    public void noThanksBackAndCancelLink() {
        // The cancel detail opens the subscription page in a VIEW intent. Both "No thanks" and the
        // back button finish their activity, so the back button needs a second activity.
        activity.cancelSubscriptionDetailText.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.subscription_page_url), page.getDataString());
        activity.noThanksText.performClick();
        assertTrue(activity.isFinishing());
        SubscriptionActivity other = Robolectric.setupActivity(SubscriptionActivity.class);
        other.subscriptionBackButton.performClick();
        assertTrue(other.isFinishing());
    }
}
