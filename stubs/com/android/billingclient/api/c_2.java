// Stand-in for the Play billing library's result: a response code (a) and a debug message (b).
package com.android.billingclient.api;

public final class c_2 extends BillingResult {
    public int a;
    public String b = "";

    public c_2() {
    }

    public c_2(int a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public int getResponseCode() {
        return a;
    }
}
