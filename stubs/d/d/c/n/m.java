// Stand-in for Remote Config's task that applies its settings (unserved firebase-config).
package d.d.c.n;

import java.util.concurrent.Callable;

public class m implements Callable<Void> {
    public a_2 a;
    public f_2 b;

    public m(a_2 config, f_2 settings) {
        a = config;
        b = settings;
    }

    @Override
    public Void call() {
        a.i = b;
        return null;
    }
}
