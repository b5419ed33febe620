// Stand-in for Mobile Ads' native ad image (unserved play-services-ads).
package d.d.b.a.h.a;

import android.graphics.drawable.Drawable;

public class b2 {
    public final Drawable b;

    public b2(Drawable b) {
        this.b = b;
    }
}
