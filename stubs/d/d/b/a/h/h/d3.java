// Stand-in for Remote Config's config container (unserved firebase-config).
package d.d.b.a.h.h;

import org.json.JSONObject;

public class d3 {
    public JSONObject a;

    public d3(JSONObject configs) {
        a = configs;
    }

    public static f3 a() {
        return new f3();
    }
}
