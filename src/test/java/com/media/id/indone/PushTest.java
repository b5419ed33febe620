/*
 * Tests how the messaging service turns a data message into a notification, and what tapping that
 * notification opens. push builds the message as the message-event intent and runs the service's
 * create and start command on it. With the web_view target, the notification takes the next id
 * after HtmlTextItem.notificationId and opens WebViewActivity on the URL. With the main target, it
 * takes id 99999 and opens SplashActivity with category all and no url extra.
 */
package com.media.id.indone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.HtmlTextItem;
import com.media.id.indone.background.SplashActivity;
import com.media.id.indone.service.MyFirebaseMessagingService;
import com.media.id.indone.view.WebViewActivity;
import d.d.b.a.h.a.ay1;
import newsapi.NewsServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

    // A data message becomes a notification that opens the article, or the feed with category all.
    @Test
    public void pushOpensArticleOrFeed() throws Exception {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The URL points at the news server's read path, so the reader started later loads a real
        // page.
        String url = NewsServer.start().root + "read/1";
        // Read before pushing because the notification is expected at this value plus one.
        int id = HtmlTextItem.notificationId;
        push("web_view", url);
        Notification n = shadowOf(nm).getNotification(id + 1);
        assertEquals("Banjir Jakarta", n.extras.getString(Notification.EXTRA_TITLE));
        // The HTML in content_text is rendered: "<b>Air naik</b> &amp; jalan ditutup" becomes "Air
        // naik & jalan ditutup".
        assertEquals("Air naik & jalan ditutup", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel is created with id "0" and takes its name from the message's
        // content_channel.
        assertEquals("Berita", nm.getNotificationChannel("0").getName());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        WebViewActivity reader = (WebViewActivity) AppHost.start(open);
        assertEquals(url, ((Toolbar) reader.findViewById(R.id.toolbar)).getSubtitle());
        // An article opened from a notification is marked as a first start, which on back sends
        // the user to the feed rather than just finishing.
        assertTrue(reader.startedFirstTime);
        assertEquals(reader.getString(R.string.admob_app_id), ay1.a().a.appId);

        push("main", url);
        // The main target posts under the fixed id 99999 rather than the next counter value.
        open = shadowOf(shadowOf(nm).getNotification(99999).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("all", open.getStringExtra("category"));
        assertEquals(null, open.getStringExtra("url"));
    }

    static void push(String target, String data) {
        Bundle message = new Bundle();
        message.putString("from", "/topics/hot_news");
        message.putString("content_title", "Banjir Jakarta");
        message.putString("content_text", "<b>Air naik</b> &amp; jalan ditutup");
        message.putString("content_target", target);
        message.putString("content_load_data", data);
        message.putString("content_channel", "Berita");
        message.putString("content_channel_desc", "Berita terkini");
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(message);
        // create must come first; startCommand with flags 0 and start id 1 then delivers the event
        // intent to the service.
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().startCommand(0, 1);
    }
}
