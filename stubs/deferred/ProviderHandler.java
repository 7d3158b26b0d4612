// Stand-in for the components library's handler of an arriving provider.
package deferred;

public interface ProviderHandler {
    void handle(DeferredProvider provider);
}
