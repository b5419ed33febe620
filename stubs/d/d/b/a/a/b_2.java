// Stand-in for Mobile Ads' AdListener (unserved play-services-ads).
package d.d.b.a.a;

public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }
}
