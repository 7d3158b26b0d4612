// Stand-in for the transport runtime's health metrics: dropped events counted by log source and reason.
package metrics;

import java.util.HashMap;

public final class ClientHealthMetricsStore {
    public final HashMap<String, Long> dropped = new HashMap<>();

    public synchronized void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        dropped.merge(logSource + "/" + reason, count, Long::sum);
    }

    public synchronized void resetClientMetrics() {
        dropped.clear();
    }
}
