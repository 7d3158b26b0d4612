/*
 * Appends the products of a query result to BillingManager.products; a result whose a field is not
 * 0 adds nothing.
 */
package catalog;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;

import java.util.List;

import app.billing.BillingManager;

/**
 * Fills BillingManager.products with each product once per subscription offer, in offer order, so
 * that products.get(i) goes with offer i.
 */
public final class ProductDetailsHandler {
    public final BillingManager billingManager;

    public ProductDetailsHandler(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    public void onProductDetailsResult(c_2 billingResult, List<d_2> productDetails) {
        if (billingResult.a != 0) {
            return;
        }
        for (d_2 product : productDetails) {
            // Adds the same product once per element of product.h, and not at all if h is null.
            // For example, a product p with two entries followed by q with one gives products [p,
            // p, q].
            for (int offer = 0; product.h != null && offer < product.h.size(); offer++) {
                billingManager.products.add(product);
            }
        }
    }
}
