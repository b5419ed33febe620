/*
 * Lazily created shared holder for a list of j objects and a readiness flag that starts true; the
 * splash listeners add to the list and set the flag.
 */
package app.news.state;

import d.d.b.a.a.n.j;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    public AdManager() {

    }
    public static AdManager instance;
    public boolean adReady = true;
    public final List<j> ads = new ArrayList<>();
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setAdReady(boolean adReady) {
        this.adReady = adReady;
    }
}
