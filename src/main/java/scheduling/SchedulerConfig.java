/*
 * Abstract scheduler settings: a Clock and, per Priority, a BackoffConfig with a delta, a maximum
 * delay and condition flags. nextDelay combines the clock and these values to get the wait before
 * a given retry attempt.
 */
package scheduling;

import com.google.auto.value.AutoValue;

import java.util.Map;
import java.util.Set;

import time.Clock;
import transport.Priority;

@AutoValue
public abstract class SchedulerConfig {

    @AutoValue
    public abstract static class BackoffConfig {

        @AutoValue.Builder
        public static abstract class BackoffConfigBuilder {

        }

        public abstract long delta();

        public abstract Set<ConfigFlag> flags();

        public abstract long maxDelay();
    }

    public enum ConfigFlag {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }

    public abstract Clock clock();

    // Backoff grows with the attempt number, is at least the time left until the given time
    // and at most the priority's maximum delay.
    public final long nextDelay(Priority priority, long time, int attempt) {
        // remaining is negative when time has already passed, so the lower bound then has no
        // effect.
        long remaining = time - clock().getTime();
        // A priority missing from values() gives null here, and the next line throws
        // NullPointerException.
        BackoffConfig backoffConfig = (BackoffConfig) values().get(priority);
        long delta = backoffConfig.delta();
        double deltaValue = (double) delta;
        long base = 2;
        // A delta of 0 or 1 uses base 2; a larger delta is used as the base itself.
        if (delta > 1) {
            base = delta;
        }
        // For attempt 1 the product is 0, the log is -Infinity and the ratio -0.0, so the factor
        // is 1. For delta 1000 and attempt 2, log(10000)/log(1000) is about 1.33, giving about 3 *
        // 1000 * 1.33 = 4000 before clamping.
        double max = Math.max(1.0d, Math.log(1.0E4d) / Math.log((double) (((long) (attempt - 1)) * base)));
        // The delay is raised to remaining and then capped at maxDelay, so the cap wins even when
        // remaining is larger.
        return Math.min(Math.max((long) (Math.pow(3.0d, (double) (attempt - 1)) * deltaValue * max), remaining), backoffConfig.maxDelay());
    }

    public abstract Map<Priority, BackoffConfig> values();
}
