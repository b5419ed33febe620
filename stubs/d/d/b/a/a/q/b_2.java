// Stand-in for Mobile Ads' InitializationStatus (unserved play-services-ads).
package d.d.b.a.a.q;

public class b_2 {
    public final String appId;

    public b_2(String appId) {
        this.appId = appId;
    }
}
