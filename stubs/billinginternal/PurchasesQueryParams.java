// Stand-in for the Play billing library's QueryPurchasesParams.
package billinginternal;

public final class PurchasesQueryParams {
    public final String productType;

    public PurchasesQueryParams(Builder builder) {
        productType = builder.productType;
    }

    public static final class Builder {
        public String productType;
    }
}
