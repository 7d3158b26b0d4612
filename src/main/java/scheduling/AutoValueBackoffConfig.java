/*
 * Immutable value holding one priority's backoff settings; each getter returns its constructor
 * argument unchanged, and the flags set is kept by reference, so later changes to the caller's set
 * show through flags().
 */
package scheduling;

import java.util.Set;

/**
 * A priority's backoff: the first delay (delta), the job's conditions (flags) and the longest delay.
 */
public final class AutoValueBackoffConfig extends SchedulerConfig.BackoffConfig {
    public final long delta;
    public final Set<SchedulerConfig.ConfigFlag> flags;
    public final long maxDelay;

    public AutoValueBackoffConfig(long delta, Set<SchedulerConfig.ConfigFlag> flags, long maxDelay) {
        this.delta = delta;
        this.flags = flags;
        this.maxDelay = maxDelay;
    }

    @Override
    public long delta() {
        return delta;
    }

    @Override
    public Set<SchedulerConfig.ConfigFlag> flags() {
        return flags;
    }

    @Override
    public long maxDelay() {
        return maxDelay;
    }
}
