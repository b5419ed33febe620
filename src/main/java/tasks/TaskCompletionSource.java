/*
 * Owns one Task and offers three ways to finish it. Each throws IllegalStateException when the
 * task's matching trySet call returns false, which stops a second completion.
 */
package tasks;

public class TaskCompletionSource<TResult> {
    public final Task<TResult> task = new Task<>();

    public void cancel() {
        if (!task.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public void setException(Exception e) {
        if (!task.trySetException(e)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    public void setResult(TResult result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }
}
