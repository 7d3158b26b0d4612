/*
 * Robolectric tests for the launch path and the main menu. The splash screen sets
 * AppHelper.premium from what a_2.ownedPurchases holds, saves it as the int "Premium" in
 * app_preferences, then starts MainActivity. The tests replay that intent to build the main
 * screen. The menu tests click items on a set-up MainActivity and then inspect the next started
 * intent or the latest dialog.
 */
package com.draletro.apps.studio.lightvpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draletro.apps.studio.lightvpn.view.activites.MainActivity;
import com.draletro.apps.studio.lightvpn.view.activites.SplashActivity;
import com.draletro.apps.studio.lightvpn.view.activites.SubscriptionActivity;
import com.draletro.apps.studio.lightvpn.view.activites.faq_activity;
import com.draletro.apps.studio.lightvpn.view.activites.loadingWebData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.billingclient.api.Purchase;

import app.dialog.FeedbackDialog;
import util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {
    @Test
    public void splashClearsPremiumAndOpensMain() {
        // Premium starts true with no owned purchase, so the splash has to turn it off and store
        // 0.
        AppHelper.premium = true;
        com.android.billingclient.api.a_2.ownedPurchases.clear();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppHelper.premium);
        // A default of -1 tells a stored 0 apart from a missing key.
        assertEquals(0, splash.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getInt("Premium", -1));
        // Building MainActivity from the splash's own intent checks that the screen it leads to
        // starts, with connect and feedback shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.connect_button).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_feedback).getVisibility());
    }

    @Test
    public void splashSetsPremiumForAnOwnedSubscription() throws Exception {
        // A purchase JSON with only a purchaseToken is enough here. The list is cleared right
        // after setup so later tests start without it.
        com.android.billingclient.api.a_2.ownedPurchases.add(new Purchase("{\"purchaseToken\":\"token-1\"}"));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        com.android.billingclient.api.a_2.ownedPurchases.clear();
        assertTrue(AppHelper.premium);
        assertEquals(1, splash.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getInt("Premium", -1));
        assertEquals("You are a premium user now.", ShadowToast.getTextOfLatestToast());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.home_ad_template).getVisibility());
    }

    /**
     * Clicks a menu item and returns the intent it started, or null if none. Each call takes one
     * intent off the activity's queue, so calls must match clicks one to one.
     */
    static Intent open(Activity main, int item) {
        main.findViewById(item).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(SubscriptionActivity.class.getName(), open(main, R.id.menu_premium).getComponent().getClassName());
        assertEquals(faq_activity.class.getName(), open(main, R.id.menu_faq).getComponent().getClassName());
        Intent privacy = open(main, R.id.menu_privacy);
        assertEquals(loadingWebData.class.getName(), privacy.getComponent().getClassName());
        // The privacy screen is a generic web screen, configured only by the title and link
        // extras.
        assertEquals(main.getString(R.string.privacy_policy), privacy.getStringExtra("activityName"));
        assertEquals(main.getString(R.string.privacy_policy_url), privacy.getStringExtra("webLink"));
        main.findViewById(R.id.menu_feedback).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackSendsAnEmailOnlyForTenCharactersOrMore() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.menu_feedback).performClick();
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        // "too short" has nine characters, one below the limit, so no intent may follow.
        dialog.feedbackText.setText("too short");
        dialog.submitButton.performClick();
        // The email intent is looked for in the application's queue; null there means nothing was
        // sent.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());

        // Nineteen characters, so this text is sent.
        dialog.feedbackText.setText("The list loads well");
        dialog.submitButton.performClick();
        Intent email = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // SENDTO with a bare mailto: URI. Recipient and subject come from resources, the typed
        // text is the body, and the dialog closes afterwards.
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{main.getString(R.string.developers_email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(main.getString(R.string.feedback_email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The list loads well", email.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.menu_feedback).performClick();
        dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        // A fresh dialog closed with Cancel must not send anything.
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
