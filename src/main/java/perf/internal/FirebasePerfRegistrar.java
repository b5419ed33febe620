/*
 * Registers FirebasePerformance with Firebase's component system, declaring its dependencies and
 * how it is constructed.
 */
package perf.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import d.d.c.n.g_2;

import java.util.Collections;
import java.util.List;

public class FirebasePerfRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // Firebase supplies FirebaseApp and g_2 to PerfRegistrar.FACTORY. eagerInDefaultApp
        // creates the instance when the default app starts, not on first request.
        return Collections.singletonList(Component.builder(FirebasePerformance.class)
                .add(Dependency.required(FirebaseApp.class))
                .add(Dependency.required(g_2.class))
                .factory(PerfRegistrar.FACTORY)
                .eagerInDefaultApp()
                .build());
    }
}
