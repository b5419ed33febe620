package app.news.state;

import java.util.HashMap;
import java.util.Map;

public class FlagStore {

    public final Map<String, Boolean> flags = new HashMap<>();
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
