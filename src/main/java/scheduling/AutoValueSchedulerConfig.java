/*
 * Immutable SchedulerConfig that holds a Clock and a map from Priority to backoff settings. The
 * constructor rejects nulls, so every accessor, equals and hashCode can dereference both fields
 * without checks. Equality and hashing are based on the two field values, so two instances built
 * from equal clocks and equal maps behave as the same key.
 */
package scheduling;

import java.util.Map;

import time.Clock;
import transport.Priority;

public final class AutoValueSchedulerConfig extends SchedulerConfig {
    public final Clock clock;
    public final Map<Priority, SchedulerConfig.BackoffConfig> values;

    /**
     * Throws NullPointerException naming the first null argument. The map is stored as given, so
     * later changes to it show through values().
     */
    public AutoValueSchedulerConfig(Clock clock, Map<Priority, BackoffConfig> values) {
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @Override
    public final Clock clock() {
        return this.clock;
    }

    @Override
    public final Map<Priority, BackoffConfig> values() {
        return this.values;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SchedulerConfig{");
        stringBuilder.append("clock=");
        stringBuilder.append(this.clock);
        stringBuilder.append(", values=");
        stringBuilder.append(this.values);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        // Accepts any SchedulerConfig, not only this class, and compares through its clock() and
        // values() accessors.
        if (!(obj instanceof SchedulerConfig)) {
            return false;
        }
        SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
        if (!this.clock.equals(schedulerConfig.clock()) || !this.values.equals(schedulerConfig.values())) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // The clock hash is multiplied by the odd constant 1000003 before the values hash is XORed
        // in, which spreads the two parts. Int overflow wraps, and that does not matter for a
        // hash.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }
}
