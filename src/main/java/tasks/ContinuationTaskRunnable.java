/*
 * Applies a Continuation to a source task and settles a second TaskCompletionSource with what it
 * returns, chaining one task's outcome into another. A CancellationException from the continuation
 * cancels the new task. Any other Exception becomes the new task's error.
 */
package tasks;

import java.util.concurrent.CancellationException;

public final class ContinuationTaskRunnable implements Runnable {
    public final TaskCompletionSource completionSource;
    public final Continuation continuation;
    public final Task task;

    public ContinuationTaskRunnable(TaskCompletionSource source,
                                    Continuation continuation,
                                    Task sourceTask) {
        this.completionSource = source;
        this.continuation = continuation;
        this.task = sourceTask;
    }

    @Override
    public void run() {
        try {
            Object result = continuation.apply(task);
            completionSource.setResult(result);
        } catch (CancellationException e) {
            completionSource.cancel();
        } catch (Exception e) {
            completionSource.setException(e);
        }
    }
}
