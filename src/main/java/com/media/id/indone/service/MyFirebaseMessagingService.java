/*
 * Turns an incoming push message into a system notification. The message's string data is read as
 * key/value pairs, and the content_target value picks the screen that opens on tap: the web view
 * screen with a URL and optional image for "web_view", otherwise the splash screen tagged with
 * category "all". An HtmlTextItem holds the chosen target, texts and channel details, and the
 * static counter HtmlTextItem.notificationId is shared between calls as both the PendingIntent
 * request code and the usual notification id. An image, when given, is downloaded before the
 * notification is posted.
 */
package com.media.id.indone.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.media.id.indone.R;
import com.media.id.indone.background.SplashActivity;
import com.media.id.indone.view.WebViewActivity;

import app.ui.listeners.HtmlTextItem;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> pushContentData;

        // When the message has no cached data map yet, one is built from the raw extras. Only
        // String values are kept, and keys starting with "google." or "gcm." and the from,
        // message_type and collapse_key entries are dropped.
        if (remoteMessage.c == null) {
            Bundle extras = remoteMessage.b_4;
            ArrayMap<String, String> arrayMap = new ArrayMap<>();

            for(String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String stringValue = (String)value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        arrayMap.put(key, stringValue);
                    }
                }
            }

            // The filtered map is stored back on the message, so a later read reuses it instead of
            // scanning the extras again.
            remoteMessage.c = arrayMap;
        }

        pushContentData = remoteMessage.c;

        // Any of these keys may be absent, in which case the value is null and is passed on as is.
        String contentTitle    = pushContentData.get("content_title");
        String contentMessage  = pushContentData.get("content_text");
        String contentTarget   = pushContentData.get("content_target");
        String contentLoadData = pushContentData.get("content_load_data");
        String contentImageUrl = pushContentData.get("content_image_url");
        String contentChannel  = pushContentData.get("content_channel");
        String contentChannelDesc = pushContentData.get("content_channel_desc");

        HtmlTextItem notif = null;

        // The match ignores case, so "Web_View" also opens the web view screen; any other value,
        // including a missing one, takes the splash branch.
        if ("web_view".equalsIgnoreCase(contentTarget)) {
            notif = new HtmlTextItem(this, WebViewActivity.class, contentTitle, contentMessage, contentChannel, contentChannelDesc);
            Log.d("INCOMING-MESSAGE", "CONTENT DATA " + contentLoadData);
            notif.url = contentLoadData;
            notif.imageUrl = contentImageUrl;

        } else {
            // The splash branch sets no URL or image, so the tap intent gets only the category
            // extra and no large icon is loaded.
            notif = new HtmlTextItem(this, SplashActivity.class, contentTitle, contentMessage, contentChannel, contentChannelDesc);
            notif.category = "all";
        }


        Intent intent = new Intent(notif.context, notif.activityClass);
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK
        // replaces whatever task the app had open with the tapped screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // ketika ada url untuk web view
        if (!TextUtils.isEmpty(notif.url)) {
            intent.putExtra("url", notif.url);

            // The counter moves only when a URL is attached. Each web view notification then gets
            // its own request code (for example 5 becomes 6), so FLAG_UPDATE_CURRENT does not
            // overwrite an earlier notification's URL extra.
            intent.putExtra("isStartFirsTime", true);
            HtmlTextItem.notificationId++;
        }

        if (notif.hasCategory()) {
            intent.putExtra("category", notif.category);
        }

        // pending intent untuk action ketika notifikasinya di tap
        PendingIntent pendingIntent =
                PendingIntent.getActivity(notif.context, HtmlTextItem.notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        // suara notifikasi
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // builder untuk notifikasi
        NotificationCompat.Builder notificationBuilder;
        // The channel id "0" must match the channel created below on Android O and later, or the
        // notification is not shown there.
        notificationBuilder = new NotificationCompat.Builder(notif.context, "0");
        notificationBuilder.setContentTitle(notif.title);
        notificationBuilder.setContentText(notif.message);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setAutoCancel(true);

        // icon notifikasi;
        try {
            notificationBuilder.setSmallIcon(R.drawable.push_notif_icon);
        } catch (Exception e) {
        }

        // load gambar dari url
        if (notif.imageUrl != null && !notif.imageUrl.isEmpty()) {
            String imageUrl = notif.imageUrl;
            Bitmap image = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                connection.setDoInput(true);
                connection.connect();
                image = BitmapFactory.decodeStream(connection.getInputStream());
            } catch (IOException e) {
            }

            if (image != null) {
                try {
                    notificationBuilder.setLargeIcon(image);
                } catch (Exception e) {
                }
            }
        }


        // id notifikasi akan di set 99999 ketika ada kategori;
        int id = HtmlTextItem.notificationId;
        // Android replaces a posted notification that has the same id. When hasCategory reports
        // true, every such message therefore updates one shared notification instead of adding a
        // new one.
        if (notif.hasCategory()) {
            id = 99999;
        }

        NotificationManager notificationManager;

        // cek version OS sebelum mengakses method ini
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String name = notif.channelName;
            String description = notif.channelDescription;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // Creating a channel with an id that already exists does not change its importance.
            // The name and description come from each message, though, so they can change between
            // messages.
            NotificationChannel channel = new NotificationChannel("0", name, importance);
            channel.setDescription(description);

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            notificationManager = notif.context.getSystemService(NotificationManager.class);
            Objects.requireNonNull(notificationManager).createNotificationChannel(channel);

        } else {
            notificationManager = Objects.requireNonNull((NotificationManager)
                    notif.context.getSystemService(Context.NOTIFICATION_SERVICE));
        }


        // Posting with an id that is already showing replaces that notification, which is how the
        // fixed category id above takes effect.
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Overrides the inherited a with an empty body, so calls to it do nothing in this class.
     */
    @Override
    public void a(String s) {

    }
}
