// Stand-in for Firebase Messaging's RemoteMessage (unserved firebase-messaging).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public Bundle b_4;
    /**
     * Never filled here.
     */
    public Map<String, String> c;

    public RemoteMessage(Bundle bundle) {
        b_4 = bundle;
    }
}
