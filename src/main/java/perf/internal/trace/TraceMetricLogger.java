/*
 * Runnable that logs one trace metric through its PerfTrace, but only while performance collection
 * is enabled. If the config resolver's zzag() returns false, the metric is first rebuilt through
 * s1.a. A clone of the trace's application info builder then gets the captured state and the
 * FirebasePerformance attributes. The info and the metric are wrapped in an h1 started from h1.r()
 * and handed to logMetric. The trace's init methods run before its applicationInfoBuilder and
 * firebasePerformance fields are read.
 */
package perf.internal.trace;

import android.util.Log;

import d.d.b.a.h.f.h1;
import d.d.b.a.h.f.p0;
import d.d.b.a.h.f.q0;
import d.d.b.a.h.f.s1;
import d.d.b.a.h.f.y2;
import d.d.b.a.h.f.z3;

import java.util.Collections;
import java.util.Map;

import perf.internal.FirebasePerformance;

public final class TraceMetricLogger implements Runnable {
    public final q0 appState;
    public final PerfTrace trace;
    public final s1 traceMetric;

    @Override
    public final void run() {
        PerfTrace perfTrace = this.trace;
        s1 metric = this.traceMetric;
        q0 state = this.appState;
        if (perfTrace.isPerformanceCollectionEnabled()) {
            if (perfTrace.debugLoggingEnabled) {
                // Integer division by 1000 truncates, so a value of 2500 prints as 2ms.
                long durationMicros = metric.i();
                Log.d("FirebasePerformance", String.format("Logging TraceMetric - %s %dms", metric.j(), durationMicros / 1000));
            }
            if (!perfTrace.configResolver.zzag()) {
                y2.a_2 builder = metric.h();
                builder.e();
                s1.a((s1) builder.c);
                metric = (s1) builder.g();
                if (perfTrace.debugLoggingEnabled) {
                    Log.d("FirebasePerformance", String.format("Sessions are disabled. Dropping all sessions from Trace - %s", metric.j()));
                }
            }
            perfTrace.initApplicationInfoBuilder();
            y2.a_2 perfMetricBuilder = h1.r();
            // The state and attributes are written to this clone, a separate builder object from
            // the trace's field.
            p0.b_2 clonedBuilder = (p0.b_2) perfTrace.applicationInfoBuilder.clone();
            clonedBuilder.e();
            p0.a(clonedBuilder.c, state);
            perfTrace.initFirebasePerformance();
            FirebasePerformance firebasePerformance = perfTrace.firebasePerformance;
            // A null FirebasePerformance contributes no attributes instead of failing.
            Map attributes = firebasePerformance != null ? firebasePerformance.getAttributes() : Collections.emptyMap();
            clonedBuilder.e();
            p0 info = clonedBuilder.c;
            z3 mapField = info.zziu;
            // Copy the map before writing if it is not mutable
            if (!mapField.b) {
                info.zziu = mapField.a();
            }
            // putAll overwrites any existing entry whose key also appears in the attributes.
            info.zziu.putAll(attributes);
            perfMetricBuilder.e();
            h1.a((h1) perfMetricBuilder.c, clonedBuilder);
            perfMetricBuilder.e();
            h1.a((h1) perfMetricBuilder.c, metric);
            perfTrace.logMetric((h1) perfMetricBuilder.g());
        }
    }

    public TraceMetricLogger(PerfTrace perfTrace, s1 metric, q0 state) {
        this.trace = perfTrace;
        this.traceMetric = metric;
        this.appState = state;
    }
}
