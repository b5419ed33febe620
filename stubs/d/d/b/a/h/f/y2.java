// Stand-in for Firebase Performance's message base and its builder (unserved firebase-perf).
package d.d.b.a.h.f;

public abstract class y2 implements Cloneable {

    final y2 copy() {
        try {
            return (y2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static class a_2<M extends y2> implements Cloneable {
        public M c;
        // set once built: the next write copies the message first
        public boolean built;

        public a_2(M message) {
            this.c = message;
        }

        public final void e() {
            if (built) {
                c = (M) c.copy();
                built = false;
            }
        }

        public final M g() {
            built = true;
            return c;
        }

        @Override
        public Object clone() {
            built = true;
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
