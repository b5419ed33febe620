/*
 * Starts the app as a device would and prints what it shows. The test starts the news server,
 * prepares the host and starts the launcher, following each activity it starts to the last one. It
 * then runs the main looper until the news list has rows and prints the toolbar and every row. The
 * static helpers are shared by the other tests, which call them in the same order: prepareHost,
 * then startLauncher or start, then loopUntil.
 */
package com.media.id.indone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FacebookInitProvider;
import com.facebook.soloader.SoLoader;
import com.google.firebase.provider.FirebaseInitProvider;

import newsapi.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

// The host's part of running the app (what Android does and Robolectric doesn't), and the app's start.
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        NewsServer.start();
        prepareHost();
        Activity activity = startLauncher();
        loopUntil(() -> rows(activity) > 0, 15000);
        // A condition that never holds turns loopUntil into a 1.5 s pause that still runs the main
        // looper.
        loopUntil(() -> false, 1500); // lets late callbacks settle
        System.out.print(screen(activity));
    }

    public static void prepareHost() {
        SoLoader.setInTestMode();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        connectWifi();
    }

    // One Wi-Fi network with internet and bandwidth, as a phone reports it.
    public static void connectWifi() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Removes the shadow's default networks, so this Wi-Fi network is the only one and callers
        // can take the first entry of the network list.
        cm.clearAllNetworks();
        Network network = ShadowNetwork.newInstance(1);
        // Type Wi-Fi, subtype 0, available, connected in both detailed and plain state.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        cm.addNetwork(network, info);
        cm.setActiveNetworkInfo(info);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Nonzero bandwidth is what makes this a fully usable network; a capabilities object with
        // only the internet capability is how the feed tests create an unstable one.
        shadowOf(capabilities).setLinkDownstreamBandwidthKbps(30000);
        shadowOf(capabilities).setLinkUpstreamBandwidthKbps(10000);
        cm.setNetworkCapabilities(network, capabilities);
    }

    // Starts the manifest's launcher activity and the ones it hands over to; returns the last.
    public static Activity startLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher finishes itself once it has handed over; the result isn't checked, so after
        // 6 s follow runs anyway and may return the launcher itself.
        loopUntil(activity::isFinishing, 6000);
        return follow(activity);
    }

    public static Activity follow(Activity activity) throws Exception {
        Intent next;
        // getNextStartedActivity pops the intent it returns, so each one starts once; a chain A to
        // B to C returns C, and only the newest activity's queue is read on each pass.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        return activity;
    }

    public static Activity start(Intent intent) throws Exception {
        // Needs an explicit component: an intent without one makes getComponent return null and
        // this line throw.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, post-create, resume and visible before
        // returning it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Runs the main looper, its clock kept with real time, until done or ms have passed.
    public static boolean loopUntil(BooleanSupplier done, long ms) throws InterruptedException {
        // The deadline uses wall time, not the looper's clock, so background threads such as
        // network calls get real time to finish.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each pass moves the main looper's clock 50 ms and then sleeps 50 ms, keeping the two
            // clocks in step; a 1500 ms wait that never succeeds makes about 30 passes and returns
            // false.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return true;
    }

    public static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_news_list);
        // Gives 0 when the list or its adapter is missing, so callers can poll before the feed
        // view exists.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    // The toolbar's title and subtitle, then each row of the list as it is bound.
    public static String screen(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName() + ": " + toolbar.getTitle());
        if (toolbar.getSubtitle() != null) {
            out.append(" - ").append(toolbar.getSubtitle());
        }
        out.append('\n');
        RecyclerView list = activity.findViewById(R.id.recycler_view_news_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < rows(activity); i++) {
            // A fresh holder is created and bound for each position instead of reading laid-out
            // children, so rows off screen are printed too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            TextView title = row.findViewById(R.id.txt_title);
            TextView headline = row.findViewById(R.id.ad_headline);
            // A row without a title view is printed as an ad with its headline, or with nothing if
            // it has no headline view either.
            out.append(i + 1).append(". ").append(title != null ? title.getText()
                    : "[iklan] " + (headline != null ? headline.getText() : "")).append('\n');
        }
        return out.toString();
    }
}
