// Stand-in for the billing client's background executor: runs each task at once on the caller's
// thread, so a result is there when the call returns.
package billinginternal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

public final class InlineExecutor extends AbstractExecutorService {
    public boolean shutdown;

    @Override
    public void execute(Runnable command) {
        // Runs on the caller's thread, unlike the library's background pool, so any Future from
        // submit is done on return and a timeout never cancels it.
        command.run();
    }

    @Override
    public void shutdown() {
        shutdown = true;
    }

    @Override
    public List<Runnable> shutdownNow() {
        shutdown = true;
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public boolean isTerminated() {
        return shutdown;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return shutdown;
    }
}
