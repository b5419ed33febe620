// Stand-in for Firebase Performance's trace metric message (unserved firebase-perf).
package d.d.b.a.h.f;

import java.util.Collections;
import java.util.List;

public final class s1 extends y2 {
    public String name;
    public long durationUs;
    public List<String> sessions = Collections.emptyList();

    public final String j() {
        return name;
    }

    public final long i() {
        return durationUs;
    }

    public final b_2 h() {
        b_2 builder = new b_2(this);
        builder.built = true;
        return builder;
    }

    public static void a(s1 metric) {
        metric.sessions = Collections.emptyList();
    }

    public static final class b_2 extends y2.a_2<s1> {
        public b_2(s1 metric) {
            super(metric);
        }
    }
}
