// Stand-in for the components library's handler used while no provider has arrived: it keeps the last one.
package deferred;

public final class PendingHandler implements ProviderHandler {
    public DeferredProvider last;

    @Override
    public void handle(DeferredProvider provider) {
        last = provider;
    }
}
