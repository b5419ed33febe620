/*
 * Checks app-wide rules under Robolectric: topic subscriptions at launch, the two-minute cache
 * rule for news pages, relative date text, performance trace state and metric logging, and
 * one-time completion of tasks. Each test drives the app's classes through AppHost or directly,
 * then reads the result from ShadowLog, the OkHttp response, or the task's state. Time-based
 * checks move recorded timestamps back from the current clock instead of waiting.
 */
package com.media.id.indone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.news.state.FlagStore;
import com.google.firebase.FirebaseApp;
import com.media.id.indone.network.RetrofitInstance;
import d.d.b.a.e.r.f_2;
import d.d.b.a.h.f.q0;
import perf.internal.FirebasePerformance;
import perf.internal.trace.AppStateListener;
import perf.internal.trace.AppStateMonitor;
import perf.internal.trace.PerfTrace;
import perf.internal.trace.TraceFinisher;
import tasks.ContinuationTaskRunnable;
import tasks.Task;
import tasks.TaskCompletionSource;

import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

/**
 * The tests touch static state: FlagStore's instance, RetrofitInstance.requestTimestamps and the
 * FirebasePerformance instance's attributes.
 */
public class RulesTest extends AppTest {

    // The feed subscribes to the hot and regular news topics.
    @Test
    public void feedSubscribesToTopics() throws Exception {
        AppHost.startLauncher();
        List<String> logged = new ArrayList<>();
        // ShadowLog keeps every Log call, so the messages are gathered first; contains then
        // matches each subscription line whatever its order.
        ShadowLog.getLogsForTag("FirebaseMessaging").forEach(l -> logged.add(l.msg));
        assertTrue(logged.contains("Subscribed to topic: hot_news"));
        assertTrue(logged.contains("Subscribed to topic: update_regular_news"));
    }

    // A shown page asked again within 2 minutes comes from the cache; later, or not shown, from the network.
    @Test
    public void shownPageAskedAgainComesFromCache() throws Exception {
        MainActivity feed = openFeed();
        String shown = String.format(feed.newsUrlFormat, "all", 0);
        // Only URLs flagged as shown take the cache rule; page 0 of "all" is flagged once the feed
        // has opened.
        assertTrue(FlagStore.getInstance().flags.get(shown));
        Response again = feed.newsApi.fetchNews(shown).execute().raw();
        // A cache response with no network response means OkHttp answered wholly from the cache.
        assertNotNull(again.cacheResponse());
        assertNull(again.networkResponse());
        // 121 000 ms is one second past the 120 000 ms window, so the next fetch of this URL must
        // reach the network.
        RetrofitInstance.requestTimestamps.put(shown, new Date(System.currentTimeMillis() - 121000));
        assertNotNull(feed.newsApi.fetchNews(shown).execute().raw().networkResponse());
        String unseen = String.format(feed.newsUrlFormat, "dunia", 0);
        feed.newsApi.fetchNews(unseen).execute();
        // "dunia" is never flagged as shown, so even a repeat fetch straight after the first goes
        // to the network.
        assertNotNull(feed.newsApi.fetchNews(unseen).execute().raw().networkResponse());
    }

    // created_at as a relative time; an unparsable date counts as now.
    @Test
    public void relativeDates() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        // Each case formats now minus an offset: 30 000 ms is under a minute, 300 000 ms is 5
        // minutes, 3 × 3 600 000 ms is 3 hours and 2 × 86 400 000 ms is 2 days.
        assertEquals("baru saja", f_2.c(format.format(new Date(now - 30000))));
        assertEquals("5 menit yang lalu", f_2.c(format.format(new Date(now - 300000))));
        assertEquals("3 jam yang lalu", f_2.c(format.format(new Date(now - 3 * 3600000))));
        assertEquals("2 hari yang lalu", f_2.c(format.format(new Date(now - 2 * 86400000))));
        assertEquals("baru saja", f_2.c("kemarin sore"));
    }

    // A trace follows the app's state from start to finish and logs its metric with the global attributes.
    @Test
    public void traceFollowsAppStateAndLogsMetric() {
        assertSame(FirebaseApp.getInstance(), FirebasePerformance.instance.app);
        // The attribute is set before the trace starts and must show up as {layar=feed} in the
        // logged metric.
        FirebasePerformance.instance.attributes.put("layar", "feed");
        PerfTrace trace = new PerfTrace("muat_berita");
        // setup() brings the activity to resumed, so the trace first sees the app in the
        // foreground.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(q0.FOREGROUND, trace.getApplicationProcessState());
        // Stopping the only activity sends the app to the background, so the trace has seen both
        // states and logs FOREGROUND_BACKGROUND.
        screen.stop();
        new TraceFinisher(trace).run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebasePerformance");
        // The metric is the latest line for the tag; the pattern expects a duration in
        // microseconds and at least one session.
        assertTrue(logs.get(logs.size() - 1).msg.matches(
                "Logged PerfMetric - muat_berita \\d+us FOREGROUND_BACKGROUND \\{layar=feed\\} sessions \\[.+\\]"));

        AppStateListener listener = new AppStateListener();
        listener.onUpdateAppState(q0.BACKGROUND);
        // An UNKNOWN update after BACKGROUND leaves BACKGROUND as the reported state.
        listener.onUpdateAppState(q0.APPLICATION_PROCESS_STATE_UNKNOWN);
        assertEquals(q0.BACKGROUND, listener.getApplicationProcessState());
    }

    // A callable or continuation completes its task with the result, the error or cancellation, once.
    @Test
    public void tasksCompleteOnce() {
        List<Runnable> queue = new ArrayList<>();
        // The executor only queues the runnable, so the task stays incomplete until the queued
        // runnable is run.
        Task done = f_2.a(queue::add, () -> "ok");
        assertFalse(done.isComplete());
        queue.get(0).run();
        assertEquals("ok", done.getResult());
        IOException error = new IOException("putus");
        // Runnable::run executes inline, so the failure is already set, and it is the same
        // exception object that was thrown.
        assertSame(error, f_2.a(Runnable::run, () -> { throw error; }).getException());
        // A CancellationException cancels the task instead of failing it.
        assertTrue(f_2.a(Runnable::run, () -> { throw new CancellationException(); }).isCancelled());

        TaskCompletionSource next = new TaskCompletionSource();
        // The continuation receives the completed task "done" and its return value completes
        // "next".
        new ContinuationTaskRunnable(next, t -> t.getResult() + "!", done).run();
        assertEquals("ok!", next.task.getResult());
        TaskCompletionSource failed = new TaskCompletionSource();
        new ContinuationTaskRunnable(failed, t -> { throw error; }, done).run();
        assertSame(error, failed.task.getException());
        TaskCompletionSource cancelled = new TaskCompletionSource();
        new ContinuationTaskRunnable(cancelled, t -> { throw new CancellationException(); }, done).run();
        assertTrue(cancelled.task.isCancelled());
        // Each source is already complete, so any second completion (result, exception or cancel)
        // throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> next.setResult("lagi"));
        assertThrows(IllegalStateException.class, () -> failed.setException(error));
        assertThrows(IllegalStateException.class, cancelled::cancel);
    }
}
