// Stand-in for Mobile Ads' entry point MobileAds and its state check (unserved play-services-ads).
package b.v;

import android.content.Context;

import d.d.b.a.h.a.ay1;
import d.d.b.a.h.a.by1;

public class v {

    public static void a(Context context, String appId) {
        ay1.a().a = new by1(appId);
    }

    public static void d(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
