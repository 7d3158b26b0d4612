// Stand-in for the billing client's product details call, answered from the stand-in store's catalog.
package billinginternal;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import catalog.ProductDetailsHandler;

public final class QueryProductDetailsTask implements Callable<Object> {
    // The store's one product: a subscription with three offers.
    static final String CATALOG = "{\"productId\":\"premium_sub\",\"type\":\"subs\",\"packageName\":\"%s\","
            + "\"skuDetailsToken\":\"premium-sub-token\",\"subscriptionOfferDetails\":["
            + "{\"basePlanId\":\"one-month\",\"offerIdToken\":\"one-month-offer\"},"
            + "{\"basePlanId\":\"one-year\",\"offerIdToken\":\"one-year-offer\"},"
            + "{\"basePlanId\":\"three-months\",\"offerIdToken\":\"three-months-offer\"}]}";

    public final a_2 client;
    public final e_2 params;
    public final ProductDetailsHandler handler;

    public QueryProductDetailsTask(a_2 client, e_2 params, ProductDetailsHandler handler) {
        this.client = client;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public Object call() throws Exception {
        // Asks no store: the one product is built from CATALOG with this app's package name, while
        // the billing library queries the Play service.
        d_2 premium = new d_2(String.format(CATALOG, client.f.getPackageName()));
        ArrayList<d_2> found = new ArrayList<>();
        for (Object item : params.a) {
            e_2.b_2 product = (e_2.b_2) item;
            if (premium.c.equals(product.a) && premium.d.equals(product.b)) found.add(premium);
        }
        handler.onProductDetailsResult(f_2.i, found);
        return null;
    }
}
