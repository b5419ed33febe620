/*
 * Builds a FirebasePerformance from the container, passing the FirebaseApp and the result of
 * a("fireperf") on the g_2 component; FACTORY holds one shared instance.
 */
package perf.internal;

import com.google.firebase.FirebaseApp;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import d.d.c.n.g_2;

public final class PerfRegistrar implements ComponentFactory {
    public static final ComponentFactory FACTORY = new PerfRegistrar();

    @Override
    public final Object create(ComponentContainer container) {
        return new FirebasePerformance(container.get(FirebaseApp.class), container.get(g_2.class).a("fireperf"));
    }
}
