/*
 * Shows one URL from the launching intent in a WebView, with toolbar items to share, copy, reload
 * or stop the page, plus pull-to-refresh. onCreate logs an analytics event, may create the shared
 * MainActivity.interstitialAd when remote config allows, reads remote-config strings, configures
 * the WebView and loads the URL. Back, up and their ad callbacks branch on startedFirstTime: when
 * true the user is sent to MainActivity in a fresh task through navigateToMain, otherwise the
 * activity finishes. The WebView clients receive this activity, whose state fields are public.
 */
package com.media.id.indone.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.content.AsyncTaskLoader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.v.v;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.media.id.indone.MainActivity;
import com.media.id.indone.R;

import d.d.b.a.a.b_2;
import d.d.b.a.a.d_2;
import d.d.b.a.a.i;
import app.config.remote.RemoteConfigHolder;
import app.web.filter.AdBlocker;
import app.ui.listeners.AppWebViewClient;
import app.ui.listeners.AppWebChromeClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Filled only in onCreate, and only when the shared interstitialAd is created there; otherwise
     * it stays null.
     */
    public d_2.a_2 adRequestBuilder;

    public SwipeRefreshLayout swipeRefreshLayout;
    public WebView webView;
    /**
     * When non-null, onBackPressed hides it through webChromeClient and clears it, and that press
     * does nothing else.
     */
    public View customView;
    /**
     * Set at the end of onBackPressed and cleared by a Runnable 2000 ms later; while true, a back
     * press with web history takes the leave path.
     */
    public boolean backPressedOnce = false;
    public WebChromeClient webChromeClient;
    public MenuItem refreshItem;
    public MenuItem cancelItem;
    /**
     * True only when ALLOW_SHOW_AD_WEB_VIEW is false and the block list load has been started.
     */
    public boolean adBlockEnabled;
    /**
     * Filled once in onCreate from DEEPLINK_URL split on ';'.
     */
    public final List<String> deeplinkUrls = new ArrayList<>();
    public FirebaseAnalytics firebaseAnalytics;

    // The native library must be loaded before the ad unit id is read from it
    static {
        System.loadLibrary("key-secret");
    }

    public native static String adMobInterstitialID();

    /**
     * Static initializers run in textual order, so this call runs after loadLibrary; moving it
     * above the static block would call the native method before its library is loaded.
     */
    public static final String INTERSTITIAL_AD_UNIT_ID = adMobInterstitialID();

    public FrameLayout customViewContainer;
    public ProgressBar progressBar;
    /**
     * Copied from the isStartFirsTime extra, which defaults to false when absent; navigateToMain
     * resets it.
     */
    public boolean startedFirstTime;

    /**
     * Checks four cases in order: a shown custom view, web history, startedFirstTime, then the
     * default. Example: with history and no recent press, the page goes back and backPressedOnce
     * is armed, so a second press within 2000 ms takes the leave path.
     */
    @Override
    public void onBackPressed() {
        if (customView != null) {
            webChromeClient.onHideCustomView();
            customView = null;
            return;
        }
        if (webView.canGoBack()) {
            // A second back press within two seconds leaves the page instead of going back
            if (backPressedOnce) {
                // When interstitialAd exists and its a() returns true, a.c() is called and a b_2
                // callback finishes later; returning skips super.onBackPressed.
                if (MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()) {
                    MainActivity.interstitialAd.a.c();

                    MainActivity.interstitialAd.a(new b_2() {
                        @Override public void a() {
                            finish();
                        }
                    } );
                    // the listener leaves once the ad is closed
                    return;
                } else {
                    // Otherwise a new request built from the same three strings is passed to a.a
                    // before leaving.
                    if (MainActivity.interstitialAd != null) {
                        d_2.a_2 builder = new d_2.a_2();
                        builder.a.a("98353908E90CD11FDAB22E5C3BE6591D");
                        builder.a.a("2CC384E800E947512A4B14793A4DE0D2");
                        builder.a.a("8A04B0D323C8A89AAC5C548693B5CFF4");
                        d_2 request = builder.a();
                        MainActivity.interstitialAd.a.a(request.a);
                    }
                }
                super.onBackPressed();
                return;
            } else {
                webView.goBack();
            }
        } else if (startedFirstTime) {
            if (MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()) {

                MainActivity.interstitialAd.a.c();

                MainActivity.interstitialAd.a(new b_2() {
                    @Override
                    public void a() {
                        goToMain(WebViewActivity.this);
                    }
                } );
                return;

            } else {
                if (MainActivity.interstitialAd != null) {
                    d_2.a_2 builder = new d_2.a_2();
                    builder.a.a("98353908E90CD11FDAB22E5C3BE6591D");
                    builder.a.a("2CC384E800E947512A4B14793A4DE0D2");
                    builder.a.a("8A04B0D323C8A89AAC5C548693B5CFF4");
                    d_2 request = builder.a();
                    MainActivity.interstitialAd.a.a(request.a);
                }
                // navigateToMain does not call finish; the CLEAR_TASK flag removes this activity
                // along with the old task.
                navigateToMain();

            }
        }  else {
            // No callback is registered in this branch, so super.onBackPressed runs right after
            // a.c().
            if (MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()) {
                MainActivity.interstitialAd.a.c();
            } else {

                if (MainActivity.interstitialAd != null) {
                    d_2.a_2 builder = new d_2.a_2();
                    builder.a.a("98353908E90CD11FDAB22E5C3BE6591D");
                    builder.a.a("2CC384E800E947512A4B14793A4DE0D2");
                    builder.a.a("8A04B0D323C8A89AAC5C548693B5CFF4");
                    d_2 request = builder.a();
                    MainActivity.interstitialAd.a.a(request.a);
                }
            }
            super.onBackPressed();
        }
        // Reached by every path that did not return early, including a plain goBack.
        backPressedOnce = true;
        // new Handler() binds to the calling thread's looper, the main thread here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Analytics and the shared ad object are handled before the extras check, so an intent
        // without extras still logs the event and may create interstitialAd before finishing.
        super.onCreate(bundle);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this.getApplicationContext());
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString(FirebaseAnalytics.Param.CONTENT, "view webview");
        analyticsBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "open_webview");
        firebaseAnalytics.logEvent( FirebaseAnalytics.Event.VIEW_ITEM, analyticsBundle);

        if (RemoteConfigHolder.getInstance().getRemoteConfig().a("IS_WEB_VIEW_INTERESTITIAL_ENABLED")) {
            // Created only when none exists, so later instances reuse the same static object.
            if (MainActivity.interstitialAd == null) {

                this.adRequestBuilder = new d_2.a_2();
                this.adRequestBuilder.a.a("98353908E90CD11FDAB22E5C3BE6591D");
                this.adRequestBuilder.a.a("2CC384E800E947512A4B14793A4DE0D2");
                this.adRequestBuilder.a.a("8A04B0D323C8A89AAC5C548693B5CFF4");

                MainActivity.interstitialAd = new i(this);
                MainActivity.interstitialAd.a(INTERSTITIAL_AD_UNIT_ID);
                MainActivity.interstitialAd.a.a( adRequestBuilder.a().a);
                MainActivity.interstitialAd.a.a(true);
            }
        }


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras there is no URL, so the activity finishes before setContentView and the
        // view fields stay null.
        if (extras == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressbar_webview);

        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        String deeplinkUrl = RemoteConfigHolder.getInstance().getRemoteConfig().b("DEEPLINK_URL");
        deeplinkUrls.addAll(Arrays.asList(deeplinkUrl.split(";")));


        webView = findViewById(R.id.web_view);
        // The block list loads only when ads inside pages are not allowed.
        if (!RemoteConfigHolder.getInstance().getRemoteConfig().a("ALLOW_SHOW_AD_WEB_VIEW")) {
            AdBlocker.loadBlockListAsync(this);
            adBlockEnabled = true;
        }
        webView.setWebViewClient(new AppWebViewClient(this));

        webChromeClient = new AppWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        // Every request reports this fixed mobile browser user agent instead of the WebView
        // default.
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 8.0.0; Pixel 2 XL Build/OPD1.170816.004) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.142 Mobile Safari/537.36");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

          // Held in an array so the anonymous loaders below can read it; getString gives null when
          // the extra is missing.
          String[] urls = {extras.getString("url")};

        startedFirstTime = extras.getBoolean("isStartFirsTime");
        if (startedFirstTime) {
            // Reuses analyticsBundle, overwriting both values, so this second event differs only
            // in its content type.
            analyticsBundle.putString(FirebaseAnalytics.Param.CONTENT, "view webview");
            analyticsBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "open_webview_from_push_notif");
            firebaseAnalytics.logEvent( FirebaseAnalytics.Event.VIEW_ITEM, analyticsBundle);

            v.a(this, getString(R.string.admob_app_id));
        }

        getSupportActionBar().setTitle("");
        getSupportActionBar().setSubtitle(urls[0]);
        // loadInBackground is called directly below, not through a LoaderManager, so each load
        // runs synchronously on the calling main thread.
        final AsyncTaskLoader loadUrlTask = new AsyncTaskLoader(getApplicationContext()) {
            @Override
            public Object loadInBackground() {
                webView.loadUrl(urls[0]);
                return new Object();
            }
        };
        final AsyncTaskLoader reloadTask = new AsyncTaskLoader(getApplicationContext()) {
            @Override
            public Object loadInBackground() {
                webView.reload();
                return new Object();
            }
        };

        swipeRefreshLayout = findViewById(R.id.swiperefresh_web_view);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#009688"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped immediately, before the reload starts.
                swipeRefreshLayout.setRefreshing(false);
                reloadTask.loadInBackground();
            }
        });
        // The first load runs last, after the clients and settings are installed, so they apply to
        // it.
        loadUrlTask.loadInBackground();
    }

    @Override
    public boolean onSupportNavigateUp() {

        if (startedFirstTime) {
            if (MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()) {

                MainActivity.interstitialAd.a.c();


                MainActivity.interstitialAd.a(new b_2() {
                    @Override
                    public void a() {
                        goToMain(WebViewActivity.this);
                    }
                } );
            } else {
                if (MainActivity.interstitialAd != null) {
                    d_2.a_2 builder = new d_2.a_2();
                    builder.a.a("98353908E90CD11FDAB22E5C3BE6591D");
                    builder.a.a("2CC384E800E947512A4B14793A4DE0D2");
                    builder.a.a("8A04B0D323C8A89AAC5C548693B5CFF4");
                    d_2 request = builder.a();
                    MainActivity.interstitialAd.a.a(request.a);
                }
                navigateToMain();
            }

        } else {
            if (MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()) {

                MainActivity.interstitialAd.a.c();

                MainActivity.interstitialAd.a(new b_2() {
                    @Override
                    public void a() {
                        finish();
                    }
                } );
            } else {
                if (MainActivity.interstitialAd != null) {
                    d_2.a_2 builder = new d_2.a_2();
                    builder.a.a("98353908E90CD11FDAB22E5C3BE6591D");
                    builder.a.a("2CC384E800E947512A4B14793A4DE0D2");
                    builder.a.a("8A04B0D323C8A89AAC5C548693B5CFF4");
                    d_2 request = builder.a();
                    MainActivity.interstitialAd.a.a(request.a);
                }
                finish();
            }

        }
        return true;
    }

    /**
     * Static entry point the anonymous b_2 callbacks use to reach navigateToMain.
     */
    public static void goToMain(WebViewActivity context) {
        context.navigateToMain();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_action, menu);
        menu.findItem(R.id.action_share).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                shareLink(WebViewActivity.this);
                return true;
            }
        });

        final MenuItem copyItem = menu.findItem(R.id.action_copy);
        copyItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Copies the WebView's current URL, which may differ from the first one after
                // navigation; if the service is missing, the item is hidden and the click is not
                // consumed.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("url", webView.getUrl()));
                    Toast.makeText(getApplicationContext(), "link tersalin", Toast.LENGTH_SHORT).show();
                    return true;
                }
                copyItem.setVisible(false);
                return false;
            }
        });

        refreshItem = menu.findItem(R.id.action_refresh);
        refreshItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Shows the bar before reloading; the cancel item below hides it again.
                progressBar.setVisibility(View.VISIBLE);
                webView.reload();
                return true;
            }
        });

        cancelItem = menu.findItem(R.id.action_cancel);
        cancelItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                progressBar.setVisibility(View.GONE);
                webView.stopLoading();
                return true;
            }
        });

        return true;

    }

    /**
     * Reads the config on each call instead of caching, so each call splits the current
     * OVERRIDE_URL_REDIRECTION value on ';'.
     */
    public final String[] getRedirectUrls() {
        return RemoteConfigHolder.getInstance().getRemoteConfig().b("OVERRIDE_URL_REDIRECTION").split(";");
    }

    public final void shareUrl() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // NEW_DOCUMENT lets the chosen share target open as its own entry in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra("android.intent.extra.SUBJECT", webView.getTitle());
        intent.putExtra("android.intent.extra.TEXT", webView.getUrl());
        // The page title serves as both the share subject and the chooser heading.
        startActivity(Intent.createChooser(intent, String.format("Share: %s", webView.getTitle())));
    }

    public final void navigateToMain() {
        // Reset first so later exits from this instance no longer route to MainActivity.
        this.startedFirstTime = false;
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task and removes the
        // activities of the old one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public static void shareLink(WebViewActivity activity) {
        activity.shareUrl();
    }

}
