// Stand-in for Firebase Messaging's FirebaseMessaging topic subscription (unserved firebase-messaging).
package d.d.c.k;

import android.util.Log;

public class a_2 {
    public static final a_2 b = new a_2();

    public static a_2 a() {
        return b;
    }

    public void a(String topic) {
        // Only logs, unlike FirebaseMessaging, which subscribes through its server and returns a
        // Task.
        Log.d("FirebaseMessaging", "Subscribed to topic: " + topic);
    }
}
