// Stand-in for Mobile Ads' AdLoader and its builder (unserved play-services-ads).
package d.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import d.d.b.a.a.n.j;
import d.d.b.a.h.a.d2;

public class c_2 {
    // Ads served so far: each new ad takes the next index.
    public static int served;
    public final a_2 builder;
    public int pending;

    public c_2(a_2 builder) {
        this.builder = builder;
    }

    /**
     * Unlike Mobile Ads, which fetches ads over the network, this stub makes numbered local ads
     * and posts each on the main looper.
     */
    public void a(d_2 request, int count) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(builder.unitId)) {
            main.post(() -> builder.adListener.a(1));
            return;
        }
        pending += count;
        for (int k = 0; k < count; k++) {
            d2 ad = new d2(builder.unitId, served++);
            main.post(() -> {
                pending--;
                builder.nativeAdListener.a(ad);
            });
        }
    }

    public boolean a() {
        return pending > 0;
    }

    public static class a_2 {
        public final String unitId;
        public j.b_2 nativeAdListener;
        public b_2 adListener;
        public d.d.b.a.a.n.c_2 options;

        public a_2(Context context, String unitId) {
            this.unitId = unitId;
        }

        public void a(j.b_2 listener) {
            nativeAdListener = listener;
        }

        public void a(b_2 listener) {
            adListener = listener;
        }

        public void a(d.d.b.a.a.n.c_2 options) {
            this.options = options;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
