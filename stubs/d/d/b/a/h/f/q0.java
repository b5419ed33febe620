// Stand-in for Firebase Performance's application process state (unserved firebase-perf).
package d.d.b.a.h.f;

public enum q0 {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
