// Stand-in for Firebase Messaging's FirebaseMessagingService (unserved firebase-messaging).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {
    // a MESSAGING_EVENT intent carries the message in its extras
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
        // Logs the extras; the library's default does nothing.
        Log.d("FirebaseMessaging", "Message received: " + message.b_4);
    }

    // a new registration token
    public void a(String token) {
    }
}
