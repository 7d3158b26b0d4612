/*
 * Launcher that builds the preferences and a billing client with this activity as its listener,
 * then calls N(this). onBillingSetupFinished and onBillingServiceDisconnected both end in
 * openMain, which moves on to MainActivity. When the setup result's a field is 0, setup also
 * issues a query for product type "subs" whose answer goes to BillingCallback.
 */
package com.draletro.apps.studio.lightvpn.view.activites;

import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;

import java.util.List;

import billinginternal.ConnectionStateListener;
import billinginternal.PurchaseUpdateListener;
import billinginternal.PurchasesQueryParams;
import preferences.AppPreferences;
import scheduling.BillingCallback;
import ui.BaseActivity;

/**
 * Launcher: checks the owned subscriptions, which set or clear premium, then opens the main screen.
 */
public class SplashActivity extends BaseActivity implements ConnectionStateListener, PurchaseUpdateListener {
    public AppPreferences prefs;
    public a_2 billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPreferences(this);
        billingClient = new a_2(this, this);
        billingClient.N(this);
    }

    @Override
    public void onBillingSetupFinished(c_2 billingResult) {
        if (billingResult.a == 0) {
            PurchasesQueryParams.Builder queryBuilder = new PurchasesQueryParams.Builder();
            queryBuilder.productType = "subs";
            billingClient.H(new PurchasesQueryParams(queryBuilder), new BillingCallback(this));
        }
        // Runs whether or not the query was issued and without waiting for its answer, so the main
        // screen opens right away.
        openMain();
    }

    @Override
    public void onBillingServiceDisconnected() {
        openMain();
    }

    @Override
    public void onPurchasesUpdated(c_2 billingResult, List<Purchase> purchases) {
        // The splash screen launches no purchase, so no update is meant for it.
    }

    private void openMain() {
        // Guards against both callbacks arriving: once finish() has run, a second call starts
        // nothing.
        if (!isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
