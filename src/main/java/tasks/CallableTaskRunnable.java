/*
 * Runs a Callable and settles a TaskCompletionSource with the outcome. The return value becomes
 * the result, a CancellationException cancels the task, and any other Exception becomes its error.
 * Throwables that are not Exceptions are not caught here.
 */
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class CallableTaskRunnable implements Runnable {
    public final TaskCompletionSource completionSource;
    public final Callable callable;

    public CallableTaskRunnable(TaskCompletionSource completionSource, Callable callable) {
        this.completionSource = completionSource;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            completionSource.setResult(callable.call());
        } catch (CancellationException e) {
            completionSource.cancel();
        } catch (Exception e) {
            completionSource.setException(e);
        }
    }
}
