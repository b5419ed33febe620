package perf.internal;

import com.google.firebase.FirebaseApp;

import d.d.c.f.a_2;
import d.d.c.f.h_2;
import d.d.c.n.g_2;

public final class PerfRegistrar implements h_2 {
    public static final h_2 FACTORY = new PerfRegistrar();

    @Override
    public final Object a(a_2 container) {
        return new FirebasePerformance(container.a(FirebaseApp.class), container.a(g_2.class).a("fireperf"));
    }
}
