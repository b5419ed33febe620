// Stand-in for Remote Config's config cache (unserved firebase-config); nothing is written to disk.
package d.d.b.a.h.h;

import org.json.JSONObject;

public class y2 {
    public d3 a = new d3(new JSONObject());

    public void b(d3 container) {
        a = container;
    }

    public void a(d3 container, boolean inMemory) {
        if (inMemory) {
            b(container);
        }
    }
}
