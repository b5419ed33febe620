/*
 * Static helpers that run a Callable on an Executor behind a Task, log errors under the Ads tag,
 * and turn a created_at timestamp into a relative-time phrase through a DateParser that is built
 * once and shared.
 */
package d.d.b.a.e.r;

import android.util.Log;

import app.web.filter.DateParser;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.CallableTaskRunnable;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class f_2 {

    public static Task a(Executor executor, Callable callable) {
        TaskCompletionSource source = new TaskCompletionSource();
        // The returned task belongs to the source handed to the runnable, so it is completed
        // through that source and not in this method.
        executor.execute(new CallableTaskRunnable(source, callable));
        return source.task;
    }

    public static void n(String message) {
        Log.e("Ads", message);
    }

    // created_at ("yyyy-MM-dd HH:mm:ss") as a relative time
    public static String c(String createdAt) {
        // Sets the shared DateParser format and instance on the first call only; later calls reuse
        // them.
        if (DateParser.instance == null) {
            DateParser.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            DateParser.instance = new DateParser();
        }
        long seconds = (System.currentTimeMillis() - DateParser.instance.parseTimestamp(createdAt)) / 1000;
        // Buckets truncate by integer division: 5400 seconds fails the 60 and 3600 tests, so it
        // gives 5400/3600 = 1 hour. A timestamp in the future gives a negative count and lands in
        // this first branch.
        if (seconds < 60) {
            return "baru saja";
        } else if (seconds < 3600) {
            return seconds / 60 + " menit yang lalu";
        } else if (seconds < 86400) {
            return seconds / 3600 + " jam yang lalu";
        }
        return seconds / 86400 + " hari yang lalu";
    }
}
