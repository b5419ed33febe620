// Stand-in for Mobile Ads' InterstitialAd (unserved play-services-ads).
package d.d.b.a.a;

import android.content.Context;

import d.d.b.a.h.a.ey1;

public class i {
    public final ey1 a = new ey1();

    public i(Context context) {
    }

    public void a(String unitId) {
        a.unitId = unitId;
    }

    /**
     * Unlike Mobile Ads, loading here is instant and offline.
     */
    public void a(d_2 request) {
        a.a(request.a);
    }

    public boolean a() {
        return a.loaded;
    }

    public void a(b_2 listener) {
        a.listener = listener;
    }
}
