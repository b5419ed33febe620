// Stand-in for Mobile Ads' AdRequest and its builder (unserved play-services-ads).
package d.d.b.a.a;

import d.d.b.a.h.a.dy1;

public class d_2 {
    public final dy1 a;

    public d_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public final dy1 a = new dy1();

        public d_2 a() {
            return new d_2(this);
        }
    }
}
