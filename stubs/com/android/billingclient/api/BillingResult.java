// Stand-in for the Play billing library's BillingResult.
package com.android.billingclient.api;

public abstract class BillingResult {
    public abstract int getResponseCode();
}
