/*
 * Each a(j) call appends the received object to AdManager.ads. Only when activity.adLoader.a()
 * returns false does it set adReady from whether the list holds any item, remove the pending
 * timeout runnable and move to the main screen; earlier calls just accumulate.
 */
package app.splash.ads;

import android.util.Log;

import com.media.id.indone.background.SplashActivity;

import app.news.state.AdManager;
import d.d.b.a.a.n.j;

public class SplashAdLoadedListener implements j.b_2  {

    public final SplashActivity activity;

    public SplashAdLoadedListener(SplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(j unifiedNativeAd) {
        AdManager.getInstance().ads.add(unifiedNativeAd);
        if (!activity.adLoader.a()) {
            Log.d("LOAD-NATIVE-AD", "Load ad is success");
            AdManager.getInstance().adReady = AdManager.getInstance().ads.size()>=1;
            activity.handler.removeCallbacks(activity.timeoutRunnable);
            activity.goToMainActivity();
        }
    }
}
