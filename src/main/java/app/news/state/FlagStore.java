/*
 * Lazily created shared map from string keys to boolean flags; as a ConcurrentHashMap it allows
 * concurrent access but rejects null keys or values.
 */
package app.news.state;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlagStore {

    public final Map<String, Boolean> flags = new ConcurrentHashMap<>();
    public static FlagStore instance;

    public FlagStore() {

    }

    public static FlagStore getInstance() {
        if (instance == null) {
            instance = new FlagStore();
        }
        return instance;
    }


}
