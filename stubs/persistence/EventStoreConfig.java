// Stand-in for the transport runtime's store settings.
package persistence;

public final class EventStoreConfig {
    /**
     * Only the batch size is held here; the runtime's config also holds storage limits and
     * timeouts.
     */
    public final int loadBatchSize;

    public EventStoreConfig(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }

    public int getLoadBatchSize() {
        return loadBatchSize;
    }
}
