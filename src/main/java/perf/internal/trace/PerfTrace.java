/*
 * Records a name and a microsecond start time when created and registers with its parent for
 * app-state updates. stop() unregisters, builds a trace metric with the elapsed time and the
 * monitor's session id, and runs a TraceMetricLogger with it and the current process state.
 * logMetric writes the metric's name, duration, state and sessions at info level.
 */
package perf.internal.trace;

import android.util.Log;

import d.d.b.a.h.f.a0;
import d.d.b.a.h.f.h1;
import d.d.b.a.h.f.p0;
import d.d.b.a.h.f.s1;

import java.util.Collections;

import perf.internal.FirebasePerformance;

// A named trace: runs from its creation until stop(), following the app's state meanwhile.
public class PerfTrace extends AppStateListener {
    public final String name;
    public final long startUs = System.nanoTime() / 1000;
    public FirebasePerformance firebasePerformance;
    public p0.b_2 applicationInfoBuilder;
    public final a0 configResolver = new a0();
    public boolean debugLoggingEnabled = Log.isLoggable("FirebasePerformance", Log.DEBUG);

    public PerfTrace(String name) {
        this.name = name;
        registerForAppState();
    }

    // performance collection is enabled
    public final boolean isPerformanceCollectionEnabled() {
        // Until an instance has been picked up, collection counts as enabled; afterwards the app's
        // data-collection default decides.
        return firebasePerformance == null || firebasePerformance.app.isDataCollectionDefaultEnabled();
    }

    // stops the trace and logs its metric
    public final void stop() {
        unregisterForAppState();
        s1.b_2 builder = new s1.b_2(new s1());
        builder.c.name = name;
        // Both times are nanoTime divided by 1000: created at 5,000,000 ns (5000 µs) and stopped
        // at 7,500,000 ns gives 2500 µs.
        builder.c.durationUs = System.nanoTime() / 1000 - startUs;
        builder.c.sessions = Collections.singletonList(appStateMonitor.session);
        new TraceMetricLogger(this, builder.g(), getApplicationProcessState()).run();
    }

    public final void initApplicationInfoBuilder() {
        if (applicationInfoBuilder == null) {
            applicationInfoBuilder = new p0.b_2();
        }
    }

    public final void initFirebasePerformance() {
        if (firebasePerformance == null) {
            // Stays null if no FirebasePerformance has been constructed yet; a later call picks it
            // up then.
            firebasePerformance = FirebasePerformance.instance;
        }
    }

    public final void logMetric(h1 metric) {
        Log.i("FirebasePerformance", String.format("Logged PerfMetric - %s %dus %s %s sessions %s",
                metric.traceMetric.name, metric.traceMetric.durationUs, metric.applicationInfo.state,
                metric.applicationInfo.zziu, metric.traceMetric.sessions));
    }
}
