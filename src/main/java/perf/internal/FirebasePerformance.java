/*
 * Keeps the app and a concurrent map of global trace attributes; construction registers the shared
 * AppStateMonitor on the application context, then publishes this object as the static instance
 * that traces pick up lazily.
 */
package perf.internal;

import com.google.firebase.FirebaseApp;

import d.d.c.n.a_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import perf.internal.trace.AppStateMonitor;

public class FirebasePerformance {
    public static FirebasePerformance instance;
    public final FirebaseApp app;
    public final Map<String, String> attributes = new ConcurrentHashMap<>();

    // remoteConfig: the "fireperf" namespace
    public FirebasePerformance(FirebaseApp app, a_2 remoteConfig) {
        this.app = app;
        AppStateMonitor.getInstance().registerActivityLifecycleCallbacks(app.getApplicationContext());
        instance = this;
    }

    // the global attributes every trace carries
    public final Map<String, String> getAttributes() {
        // Returns a HashMap copy, so callers can't change the shared map through it.
        return new HashMap<>(attributes);
    }
}
