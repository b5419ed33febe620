/*
 * Records which states an owner saw while registered with an AppStateMonitor. Registering stores
 * the monitor's current state, and each onUpdateAppState call merges in the new value. Two
 * different known states collapse into FOREGROUND_BACKGROUND. The monitor only ever receives a
 * WeakReference to this listener.
 */
package perf.internal.trace;

import d.d.b.a.h.f.q0;

import java.lang.ref.WeakReference;

public class AppStateListener implements AppStateMonitor.AppStateCallback {
    public q0 applicationProcessState;
    public AppStateMonitor appStateMonitor;
    public boolean registered;
    public WeakReference<AppStateMonitor.AppStateCallback> weakCallback;

    public final void incrementCounter(int count) {
        this.appStateMonitor.counter.addAndGet(1);
    }

    public AppStateListener() {
        this(AppStateMonitor.getInstance());
    }

    public final void registerForAppState() {
        // The flag stops repeated calls from registering the same callback twice, and makes
        // unregistering without a prior register a no-op.
        if (!this.registered) {
            // Taken before registering, so the merge starts from the monitor's state at that
            // moment.
            this.applicationProcessState = this.appStateMonitor.currentAppState;
            this.appStateMonitor.registerForAppState(this.weakCallback);
            this.registered = true;
        }
    }

    public final void unregisterForAppState() {
        if (this.registered) {
            this.appStateMonitor.unregisterForAppState(this.weakCallback);
            this.registered = false;
        }
    }

    @Override
    public void onUpdateAppState(q0 newState) {
        q0 currentState = this.applicationProcessState;
        q0 unknownState = q0.APPLICATION_PROCESS_STATE_UNKNOWN;
        // Example: from UNKNOWN, an update to state A stores A. A later known state B different
        // from A gives FOREGROUND_BACKGROUND. An update to UNKNOWN never overwrites a known state.
        if (currentState == unknownState) {
            this.applicationProcessState = newState;
        } else if (currentState != newState && newState != unknownState) {
            // The trace has seen both foreground and background
            this.applicationProcessState = q0.FOREGROUND_BACKGROUND;
        }
    }

    public final q0 getApplicationProcessState() {
        return this.applicationProcessState;
    }

    public AppStateListener(AppStateMonitor appStateMonitor) {
        this.applicationProcessState = q0.APPLICATION_PROCESS_STATE_UNKNOWN;
        this.registered = false;
        this.appStateMonitor = appStateMonitor;
        // Wrapped once here, so register and unregister both pass the monitor the same reference
        // object.
        this.weakCallback = new WeakReference<>(this);
    }
}
