// Stand-in for Mobile Ads' VideoController (unserved play-services-ads).
package d.d.b.a.a;

public class m {
    public final boolean hasVideo;

    public m(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean a() {
        return hasVideo;
    }
}
