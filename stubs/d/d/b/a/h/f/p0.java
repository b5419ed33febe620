// Stand-in for Firebase Performance's application info message (unserved firebase-perf).
package d.d.b.a.h.f;

public final class p0 extends y2 {
    public q0 state = q0.APPLICATION_PROCESS_STATE_UNKNOWN;
    public z3 zziu = new z3();

    public static void a(p0 info, q0 state) {
        info.state = state;
    }

    public static final class b_2 extends y2.a_2<p0> {
        public b_2() {
            super(new p0());
        }
    }
}
