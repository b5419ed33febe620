// Stand-in for Mobile Ads' ad request data (unserved play-services-ads).
package d.d.b.a.h.a;

import java.util.ArrayList;
import java.util.List;

public class dy1 {
    public final List<String> testDevices = new ArrayList<>();

    public void a(String deviceId) {
        testDevices.add(deviceId);
    }
}
