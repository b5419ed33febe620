package com.media.id.indone;

import android.app.Activity;

import app.config.remote.NewsEventLogger;
import app.config.remote.RemoteConfigHolder;
import app.news.state.AdManager;
import app.news.state.FlagStore;
import com.google.firebase.FirebaseApp;
import com.media.id.indone.network.RetrofitInstance;
import newsapi.NewsServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Each test starts as a new process would: the app's singletons unset, the host prepared, the news stand-in up.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void newProcess() throws Exception {
        // Static fields outlive a test, so the cached singletons are cleared before the next one
        // starts.
        FirebaseApp.clearInstancesForTest();
        RemoteConfigHolder.instance = null;
        NewsEventLogger.instance = null;
        AdManager.instance = null;
        FlagStore.instance = null;
        RetrofitInstance.retrofit = null;
        RetrofitInstance.okHttpClient = null;
        RetrofitInstance.requestTimestamps.clear();
        MainActivity.interstitialAd = null;
        MainActivity.retryCount = 0;
        d.d.b.a.h.a.ay1.a().a = null;
        d.d.b.a.a.c_2.served = 0;
        // A new monitor brings a new session id and none of an earlier test's callbacks.
        perf.internal.trace.AppStateMonitor.instance = null;
        // The server is up before the host is prepared and before any activity can call it.
        NewsServer.start();
        AppHost.prepareHost();
    }

    // Starts the launcher and waits until the feed shows rows.
    public static MainActivity openFeed() throws Exception {
        Activity activity = AppHost.startLauncher();
        AppHost.loopUntil(() -> AppHost.rows(activity) > 0, 15000);
        // The handover must end on MainActivity or this cast throws; rows are waited for but not
        // asserted.
        return (MainActivity) activity;
    }
}
