// Stand-in for the components library's holder of deferred providers.
package components;

import java.util.ArrayList;

import deferred.DeferredProvider;
import deferred.PendingHandler;
import deferred.ProviderHandler;

public final class DeferredProviders {
    public ProviderHandler handler = new PendingHandler();
    public final ArrayList<DeferredProvider> pending = new ArrayList<>();
}
