/*
 * Write-once holder for an asynchronous outcome. The first trySet call records a result, an
 * exception or a cancellation. Every accessor synchronizes on the task, so readers see the values
 * the writer stored.
 */
package tasks;

public class Task<TResult> {
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception exception;

    public synchronized boolean trySetResult(TResult result) {
        // Later attempts return false and leave the first outcome unchanged.
        if (complete) {
            return false;
        }
        complete = true;
        this.result = result;
        return true;
    }

    public synchronized boolean trySetException(Exception e) {
        if (complete) {
            return false;
        }
        complete = true;
        exception = e;
        return true;
    }

    public synchronized boolean trySetCancelled() {
        if (complete) {
            return false;
        }
        complete = true;
        cancelled = true;
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    /**
     * Gives null before completion and after a failure or cancellation, so check isComplete and
     * getException first.
     */
    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
