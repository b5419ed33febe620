// Stand-in for Firebase Performance's perf metric message (unserved firebase-perf).
package d.d.b.a.h.f;

public final class h1 extends y2 {
    public p0 applicationInfo;
    public s1 traceMetric;

    public static y2.a_2<h1> r() {
        return new y2.a_2<>(new h1());
    }

    public static void a(h1 metric, p0.b_2 info) {
        metric.applicationInfo = info.g();
    }

    public static void a(h1 metric, s1 trace) {
        metric.traceMetric = trace;
    }
}
