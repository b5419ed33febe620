/*
 * Tests the article reader: how it opens from a search row or a push, its toolbar menu, back
 * handling and the optional interstitial, then its web client's request blocking and link routing,
 * its chrome client, and the remote config defaults these rely on. read builds the intent the app
 * would send, and request builds a minimal main-frame request to feed the clients directly. Every
 * test starts from the fresh state that AppTest sets up, so remote config changes made in one test
 * don't reach another.
 */
package com.media.id.indone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.Uri;
import android.view.*;
import android.webkit.*;

import androidx.appcompat.widget.Toolbar;

import app.config.remote.RemoteConfigHolder;
import app.web.filter.AdBlocker;
import com.media.id.indone.view.*;
import newsapi.NewsServer;

import java.util.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

public class ReaderTest extends AppTest {

    static String url(int id) {
        return NewsServer.running.root + "read/" + id;
    }

    // As a row tap opens it, or a push.
    static WebViewActivity read(boolean push) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url(28));
        // The push case differs only by this boolean extra, whose key must stay spelled as it is.
        return (WebViewActivity) AppHost.start(push ? intent.putExtra("isStartFirsTime", true) : intent);
    }

    static WebResourceRequest request(String url, String method) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return method; }
            // Headers are null, so these requests exercise only the URL and method handling.
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    // A tapped row opens its article, the subtitle shows the URL, the menu shares, copies, stops and reloads.
    @Test
    public void rowOpensArticleWithMenu() throws Exception {
        SearchResultActivity search = SearchTest.search("rupiah");
        // Clicks the first laid-out row; follow then starts the reader that the search activity
        // queued.
        search.recyclerView.getChildAt(0).performClick();
        WebViewActivity a = (WebViewActivity) AppHost.follow(search);
        String url = url(28);
        assertEquals(url, shadowOf(a.webView).getLastLoadedUrl());
        assertEquals(url, a.getSupportActionBar().getSubtitle());
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.action_share, 0);
        // Share goes through a chooser, whose EXTRA_INTENT carries the send intent with the URL as
        // its text.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
        menu.performIdentifierAction(R.id.action_copy, 0);
        assertEquals(url, a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("link tersalin", ShadowToast.getTextOfLatestToast());
        menu.performIdentifierAction(R.id.action_cancel, 0);
        // Stopping hides the progress bar; refreshing shows it again and calls reload exactly
        // once.
        assertEquals(View.GONE, a.progressBar.getVisibility());
        menu.performIdentifierAction(R.id.action_refresh, 0);
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
    }

    // Back goes back in the page, then leaves; opened from a push it opens the feed; no interstitial by default.
    @Test
    public void backGoesBackThenLeavesOrOpensFeed() throws Exception {
        WebViewActivity a = read(false);
        var web = shadowOf(a.webView);
        web.pushEntryToHistory(url(28));
        // Two history entries let the first back go back; that pops one entry, so the second back
        // can't go back and finishes.
        web.pushEntryToHistory(url(27));
        a.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        WebViewActivity push = read(true);
        push.onBackPressed();
        Intent feed = shadowOf(push).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), feed.getComponent().getClassName());
        // assertEquals on the flags means no flag other than new task and clear task is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, feed.getFlags());
        assertNull(MainActivity.interstitialAd);
    }

    // Enabled by remote config, an interstitial is loaded, shown on leaving, and the feed opens once it closes.
    @Test
    public void interstitialShownOnLeavingWhenEnabled() throws Exception {
        // Set before the reader starts, because the interstitial is loaded while the reader is
        // created.
        RemoteConfigHolder.getInstance().getRemoteConfig().f.a.a.put("IS_WEB_VIEW_INTERESTITIAL_ENABLED", "true");
        WebViewActivity a = read(true);
        assertTrue(MainActivity.interstitialAd.a());
        assertEquals(WebViewActivity.INTERSTITIAL_AD_UNIT_ID, MainActivity.interstitialAd.a.unitId);
        a.onBackPressed();
        assertFalse(MainActivity.interstitialAd.a());
        // Nothing has started at back time; the feed intent appears only after the main looper
        // runs its queued work.
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // Hosts of both block lists and their subdomains, and "banner" URLs, are blocked; preflights get CORS headers.
    @Test
    public void webClientBlocksAdsAndAnswersPreflight() throws Exception {
        // The host set is static, so it is emptied first; the wait then proves this reader filled
        // it again, from a list that loads asynchronously within 5 s.
        AdBlocker.blockedHosts.clear();
        WebViewActivity a = read(false);
        AppHost.loopUntil(() -> AdBlocker.blockedHosts.contains("ads.pubmatic.com"), 5000);
        var client = shadowOf(a.webView).getWebViewClient();
        for (String ad : new String[]{"https://ad.doubleclick.net/a.js", "https://taboola.com/", "https://x.ads.pubmatic.com/", "https://kompas.com/Banner1.png"}) {
            // A blocked request gets a response with an empty body, whose first read returns -1.
            // The four cases are a host from each list, a subdomain of a listed host, and a path
            // with a capitalised Banner.
            assertEquals(ad, -1, client.shouldInterceptRequest(a.webView, request(ad, "GET")).getData().read());
        }
        for (String page : new String[]{"https://kompas.com/read/1", "https://notdoubleclick.net/", "https://doubleclick.net.kompas.com/"}) {
            // These pass through with null: a listed name inside a longer host and a listed name
            // used as a leading label are not blocked, so only a whole-label suffix matches.
            assertNull(page, client.shouldInterceptRequest(a.webView, request(page, "GET")));
        }
        var cors = client.shouldInterceptRequest(a.webView, request("https://api.kompas.com/x", "OPTIONS"));
        // Preflight OPTIONS requests are answered locally with 200 and a wildcard allowed origin.
        assertEquals(200, cors.getStatusCode());
        assertEquals("*", cors.getResponseHeaders().get("Access-Control-Allow-Origin"));
        // Ads allowed by remote config: nothing is blocked.
        RemoteConfigHolder.getInstance().getRemoteConfig().f.a.a.put("ALLOW_SHOW_AD_WEB_VIEW", "true");
        // A new reader is opened after the flag changes, because the already running one's client
        // was set up with ads blocked.
        WebViewActivity open = read(false);
        assertNull(shadowOf(open.webView).getWebViewClient().shouldInterceptRequest(open.webView, request("https://kompas.com/Banner1.png", "GET")));
    }

    // Deep links open an app that resolves them, else a toast; redirect wrappers are unwrapped; other links load in place.
    @Test
    public void webClientRoutesLinks() throws Exception {
        WebViewActivity a = read(false);
        var client = shadowOf(a.webView).getWebViewClient();
        var app = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        var filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("whatsapp");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(app);
        // Registers an activity with a view filter for the whatsapp scheme, so resolving the deep
        // link finds an app.
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(app, filter);
        assertTrue(client.shouldOverrideUrlLoading(a.webView, request("whatsapp://send?text=hai", "GET")));
        assertEquals("whatsapp://send?text=hai", shadowOf(a).getNextStartedActivity().getDataString());
        // A deep-link scheme that no installed app resolves returns false, shows the toast and
        // starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, request("tg://resolve?domain=x", "GET")));
        assertEquals("aksi belum dapat didukung", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A redirect wrapper is unwrapped: its q parameter, URL-decoded, is loaded in place, and
        // true marks the link as handled.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, request("https://www.google.com/url?q=https%3A%2F%2Fkompas.com%2Fa%3Fid%3D1", "GET")));
        assertEquals("https://kompas.com/a?id=1", shadowOf(a.webView).getLastLoadedUrl());
        // Any other http link is loaded by the client itself, also returning true.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, request("https://detik.com/b?q=1", "GET")));
        assertEquals("https://detik.com/b?q=1", shadowOf(a.webView).getLastLoadedUrl());
    }

    // JS dialogs cancelled, permissions denied, progress rule, full-screen view shown in the decor and hidden by back.
    @Test
    public void chromeClientRefusesDialogsAndShowsCustomView() throws Exception {
        WebViewActivity a = read(false);
        var chrome = shadowOf(a.webView).getWebChromeClient();
        JsPromptResult alert = ShadowJsPromptResult.newInstance(), confirm = ShadowJsPromptResult.newInstance(),
                prompt = ShadowJsPromptResult.newInstance();
        assertTrue(chrome.onJsAlert(a.webView, "", "", alert) && chrome.onJsConfirm(a.webView, "", "", confirm)
                && chrome.onJsPrompt(a.webView, "", "", "", prompt));
        for (JsPromptResult result : Arrays.asList(alert, confirm, prompt)) {
            assertTrue(shadowOf(result).wasCancelled() && !result.getResult());
        }
        boolean[] denied = {false};
        chrome.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return null; }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { fail(); }
            public void deny() { denied[0] = true; }
        });
        assertTrue(denied[0]);
        // Each pair is a reported progress and the value the bar must then show; the bar never
        // shows the reported number as is.
        for (int[] p : new int[][]{{8, 10}, {9, 12}, {94, 97}, {96, 98}}) {
            chrome.onProgressChanged(a.webView, p[0]);
            assertEquals(p[1], a.progressBar.getProgress());
        }
        View video = new View(a);
        List<View> hidden = new ArrayList<>();
        // The custom view is added to the decor view; back then removes it and fires the hide
        // callback once, without finishing the reader.
        chrome.onShowCustomView(video, () -> hidden.add(video));
        assertSame(a.getWindow().getDecorView(), video.getParent());
        a.onBackPressed();
        assertNull(video.getParent());
        assertEquals(Arrays.asList(video), hidden);
        assertFalse(a.isFinishing());
    }

    // The getters serve the values of remote_config_defaults.xml; a missing key is false and empty.
    @Test
    public void remoteConfigServesDefaultsFile() {
        var config = RemoteConfigHolder.getInstance().getRemoteConfig();
        assertEquals("false", config.b("IS_WEB_VIEW_INTERESTITIAL_ENABLED"));
        assertEquals("false", config.b("ALLOW_SHOW_AD_WEB_VIEW"));
        // Values are lists separated by ";", and each deep-link entry is a scheme prefix.
        assertEquals("intent://;market://;whatsapp://;tg://;fb://;twitter://", config.b("DEEPLINK_URL"));
        // Each entry is a host and path, then the query parameter holding the real URL; the last
        // entry is the wrapper unwrapped in webClientRoutesLinks.
        assertEquals("l.facebook.com/l.php:u=;lm.facebook.com/l.php:u=;www.google.com/url:q=", config.b("OVERRIDE_URL_REDIRECTION"));
        assertEquals("adservice.google.com;pagead2.googlesyndication.com;securepubads.g.doubleclick.net;ads.pubmatic.com",
                config.b("EASY_LIST_AD_BLOCK"));
        assertFalse(config.a("MISSING"));
        assertEquals("", config.b("MISSING"));
    }
}
