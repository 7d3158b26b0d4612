// Stand-in for the billing client's product details timeout: answers SERVICE_TIMEOUT with no products.
package billinginternal;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;

import java.util.ArrayList;

import catalog.ProductDetailsHandler;

public final class QueryProductDetailsTimeout implements Runnable {
    public final a_2 client;
    public final ProductDetailsHandler handler;

    public QueryProductDetailsTimeout(a_2 client, ProductDetailsHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.onProductDetailsResult(f_2.k, new ArrayList<>());
    }
}
