// Stand-in for the Play billing library's AcknowledgePurchaseParams.
package billinginternal;

public final class AcknowledgeParams {
    public String purchaseToken;
}
