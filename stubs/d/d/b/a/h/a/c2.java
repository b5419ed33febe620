// Stand-in for Mobile Ads' native media content (unserved play-services-ads).
package d.d.b.a.h.a;

public class c2 {
    public final float aspectRatio;

    public c2(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public float a() {
        return aspectRatio;
    }
}
