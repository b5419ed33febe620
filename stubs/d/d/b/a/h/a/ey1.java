// Stand-in for Mobile Ads' interstitial internals: load, show, close (unserved play-services-ads).
package d.d.b.a.h.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import d.d.b.a.a.b_2;

public class ey1 {
    public String unitId;
    public boolean loaded;
    public b_2 listener;

    public void a(boolean immersiveMode) {
    }

    public void a(dy1 request) {
        loaded = true;
    }

    // Shows the ad, which the user then closes.
    public void c() {
        Log.d("Ads", "interstitial shown " + unitId);
        loaded = false;
        // Reports closed at once; nothing displays.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a();
            }
        });
    }
}
