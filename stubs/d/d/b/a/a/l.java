// Stand-in for Mobile Ads' VideoOptions and its builder (unserved play-services-ads).
package d.d.b.a.a;

public class l {
    public final boolean a;

    public l(a_2 builder, Object unused) {
        a = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
