// Stand-in for the components library's deferred provider: a dependency that may arrive later.
package deferred;

public interface DeferredProvider {
    Object get();
}
