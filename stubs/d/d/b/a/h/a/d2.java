// Stand-in for Mobile Ads' loaded unified native ad (unserved play-services-ads).
package d.d.b.a.h.a;

import android.graphics.drawable.ColorDrawable;

import d.d.b.a.a.m;
import d.d.b.a.a.n.j;

// The index sets the layout: 0 wide image, 1 square image, 2 video; odd ads have an advertiser and no icon, price or store.
public class d2 extends j {
    public final String unitId;
    public final int index;
    public final b2 c;
    public final c2 media;
    public final m video;
    public boolean destroyed;

    public d2(String unitId, int index) {
        this.unitId = unitId;
        this.index = index;
        c = index % 2 == 0 ? new b2(new ColorDrawable(0xff000000 | (unitId + index).hashCode())) : null;
        media = new c2(index % 3 == 1 ? 1.0f : index % 3 == 0 ? 1.91f : 16f / 9f);
        video = new m(index % 3 == 2);
    }

    public void a() {
        destroyed = true;
    }

    public String b() {
        return index % 2 == 1 ? "Pengiklan " + index : null;
    }

    public String c() {
        return video.a() ? "Tonton" : "Pasang";
    }

    public String d() {
        return "Iklan " + index + " (" + unitId + ")";
    }

    public c2 e() {
        return media;
    }

    public String f() {
        return index % 2 == 0 ? "Gratis" : null;
    }

    public Double g() {
        // Fixed rating of 3.0 + (index mod 4) × 0.5, so index 3 gives 4.5.
        return 3.0 + index % 4 * 0.5;
    }

    public String h() {
        return index % 2 == 0 ? "Google Play" : null;
    }

    public m i() {
        return video;
    }
}
