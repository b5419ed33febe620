// Stand-in for Mobile Ads' UnifiedNativeAd and its loaded listener (unserved play-services-ads).
package d.d.b.a.a.n;

import d.d.b.a.a.m;
import d.d.b.a.h.a.c2;

public abstract class j {

    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract c2 e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public abstract m i();

    public interface b_2 {
        void a(j ad);
    }
}
