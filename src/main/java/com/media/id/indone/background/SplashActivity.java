/*
 * Shows the splash screen while one load starts, then opens MainActivity with the category "all".
 * onCreate arms a 5-second timeout, checks the network, clears the shared AdManager list, passes
 * the app ID to v.a, and starts the load with listeners that receive this activity. With no usable
 * network it removes the timeout and moves on at once. The timeout, the early exits and any
 * listener that calls back all leave through goToMainActivity, and onDestroy removes the pending
 * timeout.
 */
package com.media.id.indone.background;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import b.v.v;

import com.media.id.indone.MainActivity;
import com.media.id.indone.R;
import com.media.id.indone.admob.CreateAdRequest;

import app.news.state.AdManager;
import app.splash.ads.SplashAdFailedListener;
import app.splash.ads.SplashAdLoadedListener;

import d.d.b.a.a.c_2;

import java.util.Objects;

public class SplashActivity extends AppCompatActivity {

    public Intent mainIntent;
    public ConnectivityManager connectivityManager;
    public c_2 adLoader;
    public final Handler handler = new Handler();
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("ON-SPLASH", "EXCEEDING TIMEOUT");
            SplashActivity.onTimeout(SplashActivity.this);
        }
    };

    public static void onTimeout(SplashActivity activity) {
        activity.goToMainActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Armed before any check so that a load which never reports back still leaves the splash
        // after 5000 ms. Each early exit below removes it before navigating, so the move does not
        // happen twice.
        handler.postDelayed(timeoutRunnable, 5000);
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Both checks must pass. The first needs any network with the internet capability. The
        // second needs such a network that also reports bandwidth in both directions.
        if (hasInternetCapability() && hasUsableNetwork()) {
            AdManager.getInstance().ads.clear();
            v.a(this, getString(R.string.admob_app_id));
            // The same pair of checks runs again after the app ID is passed to v.a. If either now
            // fails, the splash moves on without starting a load.
            if (hasInternetCapability() && hasUsableNetwork()) {
                c_2.a_2 builder = CreateAdRequest.getInstance().createAdLoaderBuilder(this);
                builder.a(new SplashAdLoadedListener(this));
                builder.a(new SplashAdFailedListener(this));
                adLoader = builder.a();
                adLoader.a(CreateAdRequest.getInstance().createAdRequest(), 1);
            } else {
                handler.removeCallbacks(timeoutRunnable);
                goToMainActivity();
            }
        } else {
            handler.removeCallbacks(timeoutRunnable);
            goToMainActivity();
        }
    }

    @Override
    public void onDestroy() {
        // the timeout must not open the feed once the splash is gone
        handler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }

    /**
     * Each call builds a fresh intent and then finishes this activity, so the splash does not stay
     * on the back stack.
     */
    public final void goToMainActivity() {
        mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainIntent.putExtra("category", "all");
        startActivity(mainIntent);
        finish();
    }

    public final boolean hasInternetCapability() {
        for (Network network : connectivityManager.getAllNetworks()) {
            // Objects.requireNonNull throws a NullPointerException when no capabilities come back
            // for a listed network, instead of skipping that network.
            if (Objects.requireNonNull(connectivityManager.getNetworkCapabilities(network)).hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasUsableNetwork() {
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (Objects.requireNonNull(networkCapabilities).hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                // Both bandwidth values must be above zero. For example, 10000 kbps down with 0
                // kbps up fails, and the loop tries the next network.
                if (networkCapabilities.getLinkDownstreamBandwidthKbps() > 0 && networkCapabilities.getLinkUpstreamBandwidthKbps() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

}
