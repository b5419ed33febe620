/*
 * Counts the started activities of one registered Application, turning the first start into a
 * FOREGROUND update and the last stop into a BACKGROUND one. Each update stores the state and
 * pushes it to callbacks held by weak reference. getInstance lazily creates the single shared
 * monitor, and registerActivityLifecycleCallbacks must run before any counting can happen.
 * Callbacks whose referents were collected are dropped during the next update.
 */
package perf.internal.trace;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import d.d.b.a.h.f.q0;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

// Follows the app's activities: foreground while one is started, else background.
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public static AppStateMonitor instance;
    public final AtomicInteger counter = new AtomicInteger();
    public q0 currentAppState = q0.APPLICATION_PROCESS_STATE_UNKNOWN;
    /**
     * Random per monitor, so every trace stopped while the same monitor lives reports the same
     * session id.
     */
    public final String session = UUID.randomUUID().toString();
    /**
     * WeakReference keeps identity equality, so unregisterForAppState removes an entry only when
     * given the very reference object that was registered.
     */
    public final Set<WeakReference<AppStateCallback>> callbacks = new HashSet<>();
    public Application application;
    public int startedActivities;

    public interface AppStateCallback {
        void onUpdateAppState(q0 newState);
    }

    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor();
        }
        return instance;
    }

    public synchronized void registerActivityLifecycleCallbacks(Context context) {
        Context appContext = context.getApplicationContext();
        // Registering twice with the same application would make each start and stop count twice;
        // the identity check prevents that, while a different application replaces the stored one.
        if (appContext instanceof Application && appContext != application) {
            application = (Application) appContext;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized void registerForAppState(WeakReference<AppStateCallback> callback) {
        callbacks.add(callback);
    }

    public synchronized void unregisterForAppState(WeakReference<AppStateCallback> callback) {
        callbacks.remove(callback);
    }

    public synchronized void update(q0 state) {
        currentAppState = state;
        for (Iterator<WeakReference<AppStateCallback>> it = callbacks.iterator(); it.hasNext(); ) {
            AppStateCallback callback = it.next().get();
            // A collected referent leaves a dead entry, which is removed through the iterator so
            // the set doesn't fail during iteration.
            if (callback == null) {
                it.remove();
            } else {
                callback.onUpdateAppState(state);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment means only the 0 to 1 step notifies: a second activity starting while one
        // runs (1 to 2) sends nothing.
        if (startedActivities++ == 0) {
            update(q0.FOREGROUND);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement means only the 1 to 0 step notifies, so stopping one of two running
        // activities keeps the foreground state.
        if (--startedActivities == 0) {
            update(q0.BACKGROUND);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
