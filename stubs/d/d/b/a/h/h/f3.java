// Stand-in for Remote Config's config container builder (unserved firebase-config).
package d.d.b.a.h.h;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges each map's entries into one d3 JSON.
 */
public class f3 {
    public JSONObject a = new JSONObject();

    public f3 a(Map<String, String> configs) throws JSONException {
        for (Map.Entry<String, String> entry : configs.entrySet()) {
            a.put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public d3 a() {
        return new d3(a);
    }
}
