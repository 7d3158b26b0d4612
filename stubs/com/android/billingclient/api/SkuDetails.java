// Stand-in for the Play billing library's SkuDetails; the app never builds one.
package com.android.billingclient.api;

public final class SkuDetails {
}
