// Stand-in for Play services' Task: a result or an exception that arrives once; f() continues it.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class Task {
    /**
     * No canceled state exists here, unlike Play services' Task, where a canceled task also counts
     * as unsuccessful.
     */
    public boolean complete;
    public Object result;
    public Exception exception;
    public final ArrayList<Runnable> onDone = new ArrayList<>();

    synchronized void finish(Object value, Exception error) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        result = value;
        exception = error;
        for (Runnable action : onDone) action.run();
        onDone.clear();
    }

    public synchronized boolean o() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    // The returned task gets what the continuation makes of this one, run on the executor.
    public Task f(Executor executor, Continuation continuation) {
        TaskCompletionSource next = new TaskCompletionSource();
        Runnable step = () -> executor.execute(() -> {
            try {
                next.d(continuation.then(this));
            } catch (RuntimeException e) {
                next.c(e);
            }
        });
        synchronized (this) {
            if (!complete) {
                onDone.add(step);
                return next.task;
            }
        }
        step.run();
        return next.task;
    }
}
