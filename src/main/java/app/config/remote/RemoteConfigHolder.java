/*
 * Builds one shared remote-config object from the default FirebaseApp, schedules settings for it,
 * and seeds it with defaults read from the remote_config_defaults XML resource. getInstance does
 * all this on its first call and only then creates the holder, so later calls return that holder
 * without repeating setup. getRemoteConfig returns the static object set up there, so get the
 * holder through getInstance before using it.
 */
package app.config.remote;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.media.id.indone.R;

import d.d.b.a.h.h.d3;
import d.d.b.a.h.h.f3;
import d.d.b.a.h.h.y2;
import d.d.c.n.a_2;
import d.d.c.n.f_2;
import d.d.c.n.g_2;
import d.d.c.n.m;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RemoteConfigHolder {

    public static RemoteConfigHolder instance;
    public static a_2 remoteConfig;

    public RemoteConfigHolder() {}

    public a_2 getRemoteConfig() {
        remoteConfig.a();
        return remoteConfig;
    }

    public static RemoteConfigHolder getInstance() {
        if (instance == null) {
            remoteConfig = FirebaseApp.getInstance().get(g_2.class).a("firebase");
            f_2.a_2 settingsBuilder = new f_2.a_2();
            settingsBuilder.c = 1L;
            f_2 configSettings = new f_2(settingsBuilder, null);
            // apply the settings in the background
            d.d.b.a.e.r.f_2.a(remoteConfig.c, new m(remoteConfig, configSettings));
            // read the in-app defaults from the XML resource
            Context context = remoteConfig.a;
            // A later entry with the same key replaces the earlier one, and pairs gathered before
            // a parse error are still applied below.
            Map<String, String> defaults = new HashMap<>();
            try {
                Resources resources = context.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {
                    XmlResourceParser parser = resources.getXml(R.xml.remote_config_defaults);
                    if (parser != null) {
                        // tag names the element whose text is expected next; key and value hold
                        // the current entry's parts until its closing tag.
                        String tag = null;
                        String key = null;
                        String value = null;
                        // Trace for <entry><key>k</key><value>v</value></entry>: the key start tag
                        // sets tag, its text sets key to k, and its end tag clears tag; value
                        // fills the same way; the entry end tag then stores k to v and resets
                        // both.
                        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                            if (eventType == XmlPullParser.START_TAG) {
                                tag = parser.getName();
                            } else if (eventType == XmlPullParser.END_TAG) {
                                if (parser.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        defaults.put(key, value);
                                    } else {
                                        Log.w("FirebaseRemoteConfig",
                                                "An entry in the defaults XML has an invalid key and/or value tag.");
                                    }
                                    // Reset so a half-filled entry never carries its key or value
                                    // into the next entry.
                                    key = null;
                                    value = null;
                                }
                                // Clearing tag after every end tag keeps text between elements
                                // from being read as a key or value.
                                tag = null;
                            } else if (eventType == XmlPullParser.TEXT && tag != null) {
                                if (tag.equals("key")) {
                                    key = parser.getText();
                                } else if (tag.equals("value")) {
                                    value = parser.getText();
                                } else {
                                    // Reached for text inside any other element, including the
                                    // entry element itself.
                                    Log.w("FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing the defaults XML.");
                                }
                            }
                        }
                        parser.close();
                    } else {
                        Log.e("FirebaseRemoteConfig",
                                "The XML referenced by the resourceId could not be found while trying to set defaults from an XML.");
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            }
            // The map, which is empty if the resource was missing or unreadable, is handed to the
            // object from d3.a() and the result is passed twice to remoteConfig.f; a JSONException
            // is logged and setup still finishes.
            try {
                f3 containerBuilder = d3.a();
                containerBuilder.a(defaults);
                d3 container = containerBuilder.a();
                y2 defaultsStore = remoteConfig.f;
                defaultsStore.b(container);
                defaultsStore.a(container, false);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            }
            // Assigned last, so the null check above repeats setup until it has run through once.
            instance = new RemoteConfigHolder();
        }
        return instance;
    }

}
