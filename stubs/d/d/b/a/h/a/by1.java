// Stand-in for Mobile Ads' initialised service (unserved play-services-ads).
package d.d.b.a.h.a;

import android.os.RemoteException;

public class by1 {
    public final String appId;

    public by1(String appId) {
        this.appId = appId;
    }

    public String G0() throws RemoteException {
        return appId;
    }
}
