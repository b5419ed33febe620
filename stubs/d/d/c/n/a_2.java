// Stand-in for Remote Config's FirebaseRemoteConfig (unserved firebase-config): serves the defaults.
package d.d.c.n;

import android.content.Context;

import d.d.b.a.h.h.y2;

import java.util.concurrent.Executor;

public class a_2 {
    public Context a;
    public Executor c;
    public y2 f = new y2();
    public f_2 i;

    public a_2(Context context, Executor executor) {
        a = context;
        c = executor;
    }

    // activate: nothing is fetched, so the defaults stay active
    public void a() {
    }

    public boolean a(String key) {
        return b(key).matches("(?i)1|true|t|yes|y|on");
    }

    public String b(String key) {
        return f.a.a.optString(key, "");
    }
}
