// Stand-in for Mobile Ads' process-wide state (unserved play-services-ads).
package d.d.b.a.h.a;

import d.d.b.a.a.q.b_2;

public class ay1 {
    public static final ay1 instance = new ay1();
    public by1 a;
    public b_2 d_4;

    public static ay1 a() {
        return instance;
    }

    public static b_2 a(String appId) {
        return instance.d_4 = new b_2(appId);
    }
}
