// Stand-in for Play services' TaskCompletionSource: d() completes its task with a result, c() with an exception.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    public final Task task = new Task();

    public void d(Object result) {
        task.finish(result, null);
    }

    public void c(Exception exception) {
        task.finish(null, exception);
    }
}
