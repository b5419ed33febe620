/*
 * On the a(int) callback, logs the code, marks AdManager not ready, removes the activity's pending
 * timeout runnable so it does not run, and then moves to the main screen.
 */
package app.splash.ads;

import android.util.Log;

import com.media.id.indone.background.SplashActivity;

import app.news.state.AdManager;
import d.d.b.a.a.b_2;

public class SplashAdFailedListener extends b_2 {

    public final SplashActivity activity;

    public SplashAdFailedListener(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(int i) {
        Log.d("LOAD-NATIVE-AD", "Load ad is failed errorCode "+i);
        AdManager.getInstance().adReady = false;
        activity.handler.removeCallbacks(activity.timeoutRunnable);
        activity.goToMainActivity();
    }

}
