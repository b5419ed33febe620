// Stand-in for Firebase Performance's map field (unserved firebase-perf).
package d.d.b.a.h.f;

import java.util.LinkedHashMap;

public final class z3 extends LinkedHashMap<String, String> {
    public boolean b;

    public final z3 a() {
        z3 copy = new z3();
        copy.putAll(this);
        copy.b = true;
        return copy;
    }
}
