// Stand-in for Remote Config's FirebaseRemoteConfigSettings (unserved firebase-config).
package d.d.c.n;

public class f_2 {
    public long c;

    public f_2(a_2 builder, Object unused) {
        c = builder.c;
    }

    public static class a_2 {
        public long c = 43200L;
    }
}
