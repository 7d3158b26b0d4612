// Stand-in for the billing client's buy-intent call: the stand-in store sells nothing, so every
// request answers BILLING_UNAVAILABLE.
package billinginternal;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable<Bundle> {
    public static final int BILLING_UNAVAILABLE = 3;
    public final a_2 client;
    public final String productId, productType;

    public BuyIntentTask(a_2 client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    static Bundle unavailable(String request) {
        Log.i("BillingClient", "Buy request " + request + ": billing unavailable");
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        answer.putString("DEBUG_MESSAGE", "Billing is unavailable.");
        return answer;
    }

    @Override
    public Bundle call() {
        // Answers at once with no Play service call, unlike the library, which asks the service
        // for a buy intent.
        return unavailable(productType + " " + productId);
    }
}
