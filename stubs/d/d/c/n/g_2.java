// Stand-in for Remote Config's RemoteConfigComponent (unserved firebase-config): one config per namespace.
package d.d.c.n;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Caches one a_2 per namespace, all sharing one daemon executor thread.
 */
public class g_2 {
    public Context a;
    public Executor b = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    });
    public Map<String, a_2> c = new HashMap<>();

    public g_2(Context context) {
        a = context;
    }

    public synchronized a_2 a(String namespace) {
        a_2 config = c.get(namespace);
        if (config == null) {
            config = new a_2(a, b);
            c.put(namespace, config);
        }
        return config;
    }
}
