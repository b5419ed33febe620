// Stand-in for Firebase Performance's config resolver (unserved firebase-perf).
package d.d.b.a.h.f;

public final class a0 {
    public boolean sessionsEnabled = true;

    public final boolean zzag() {
        return sessionsEnabled;
    }
}
