// Stand-in for Mobile Ads' NativeAdOptions and its builder (unserved play-services-ads).
package d.d.b.a.a.n;

import d.d.b.a.a.l;

public class c_2 {
    public final l e;

    public c_2(a_2 builder) {
        e = builder.e;
    }

    public static class a_2 {
        public l e;

        public c_2 a() {
            return new c_2(this);
        }
    }
}
