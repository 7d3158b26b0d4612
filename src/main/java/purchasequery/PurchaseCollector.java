/*
 * Acts as a query listener that gathers purchases into a set the caller owns, so several query
 * answers can pile up in one place.
 */
package purchasequery;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Set;

import purchases.PurchasesListener;

/**
 * Adds the owned purchases that a query answers to the given set.
 */
public final class PurchaseCollector implements PurchasesListener {
    public final Set<Purchase> purchases;

    public PurchaseCollector(Set<Purchase> purchases) {
        this.purchases = purchases;
    }

    @Override
    public void onPurchasesResult(BillingResult billingResult, List list) {
        // 0 is the billing library's OK code; on any other code the list is ignored and the set
        // stays unchanged.
        if (billingResult.getResponseCode() == 0) {
            purchases.addAll(list);
        }
    }
}
