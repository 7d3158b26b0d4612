// Stand-in for the Play billing library's purchase screen: no store here, so it closes unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once as cancelled, unlike the library's activity, which starts the store's
        // purchase flow.
        setResult(RESULT_CANCELED);
        finish();
    }
}
