// Stand-in for the transport runtime's reasons for dropping an event.
package metrics;

public final class LogEventDropped {
    public enum Reason {
        /**
         * Only this reason exists here; the runtime's Reason also lists others, such as CACHE_FULL
         * and MAX_RETRIES_REACHED.
         */
        INVALID_PAYLOD
    }
}
