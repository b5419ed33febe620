package com.media.id.indone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.news.model.NewsEntry;
import app.news.state.AdManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import newsapi.NewsServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class FeedTest extends AppTest {

    static ConnectivityManager cm() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static View row(MainActivity a, int i) {
        // Binds through the adapter whatever the scroll position, so any index can be read.
        RecyclerView.ViewHolder holder = a.newsAdapter.createViewHolder(a.recyclerView, a.newsAdapter.getItemViewType(i));
        a.newsAdapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // The snackbar's text and action once it shows, else null.
    static String shown(Supplier<Snackbar> bar) throws Exception {
        // The supplier is read again each time, since the snackbar field can be replaced; waits up
        // to 2 s.
        AppHost.loopUntil(() -> bar.get().isShown(), 2000);
        View v = bar.get().getView();
        // Gives "text / action"; a bar with no action gives "text / ".
        return bar.get().isShown() ? text(v, R.id.snackbar_text) + " / " + text(v, R.id.snackbar_action) : null;
    }

    static void scrollToEnd(MainActivity a, int rows) throws Exception {
        // Reaching the last row asks for the next page; waits for the given total with loading
        // over.
        a.recyclerView.scrollToPosition(AppHost.rows(a) - 1);
        assertTrue(AppHost.loopUntil(() -> AppHost.rows(a) == rows && !a.isLoadingNews, 5000));
    }

    static long entries(MainActivity a, String category) {
        // Ads aren't NewsEntry and are skipped; a null category counts every entry.
        return a.newsItems.stream().filter(o -> o instanceof NewsEntry && (category == null || category.equals(((NewsEntry) o).category))).count();
    }

    // With a network the launcher loads one native ad, then opens the feed; without one it opens the feed at once.
    @Test
    public void splashOpensFeed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // No network: the splash skips the ad and hands over at once.
        shadowOf(cm()).clearAllNetworks();
        Activity offline = AppHost.start(launch);
        assertTrue(offline.isFinishing());
        assertTrue(AdManager.getInstance().ads.isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        // Back online, the second splash waits for one native ad before finishing.
        AppHost.connectWifi();
        Activity splash = AppHost.start(launch);
        assertTrue(AppHost.loopUntil(splash::isFinishing, 3000));
        assertEquals(1, AdManager.getInstance().ads.size());
        assertTrue(AppHost.follow(splash) instanceof MainActivity);
    }

    // Opened straight, with extras but no category: Mobile Ads is initialised with the app id and the feed loads.
    @Test
    public void feedOpenedDirectlyInitialisesAds() throws Exception {
        // Extras are present, but "category" isn't among them.
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("from", "widget"));
        assertEquals(a.getString(R.string.admob_app_id), d.d.b.a.h.a.ay1.a().a.appId);
        assertTrue(AppHost.loopUntil(() -> AppHost.rows(a) > 0, 5000));
    }

    // Rows bind the stand-in's articles; endless scroll adds each page once with native ads
    // (large, small and video) at 2, 7, then every 5th past 10; the page past the last shows "tidak ada berita lagi".
    @Test
    public void feedPagesWithAds() throws Exception {
        MainActivity a = openFeed();
        JsonObject first = NewsServer.running.articles.get(0);
        View r = row(a, 0);
        assertEquals(first.get("title").getAsString(), text(r, R.id.txt_title));
        assertEquals(first.get("resume").getAsString(), text(r, R.id.txt_description));
        assertEquals("HEADLINES", text(r, R.id.txt_category));
        assertEquals(" - kompas.com", text(r, R.id.txt_source));
        assertTrue(text(r, R.id.txt_created_at).matches("\\d+ hari yang lalu"));
        // Page 0 gives 12 rows; each scroll to the end adds one page, to 24 and then 37 rows.
        scrollToEnd(a, 24);
        scrollToEnd(a, 37);
        StringBuilder ads = new StringBuilder();
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < a.newsItems.size(); i++) {
            Object item = a.newsItems.get(i);
            if (item instanceof d.d.b.a.a.n.j) {
                ads.append(i).append(' ');
                types.add(a.newsAdapter.getItemViewType(i));
                assertEquals(((d.d.b.a.a.n.j) item).d(), text(row(a, i), R.id.ad_headline));
            }
        }
        // Ads at 2 and 7, then every 5th from 15; the 37 rows hold these 7 ads and every article
        // served.
        assertEquals("2 7 15 20 25 30 35 ", ads.toString());
        // One view type per ad layout.
        assertEquals(Set.of(1, 4, 5), types);
        assertEquals(NewsServer.running.articles.size(), entries(a, null));
        // Row 36 is the last; the page it asks for is empty, so the count stays.
        a.recyclerView.scrollToPosition(36);
        assertEquals("tidak ada berita lagi / tutup", shown(() -> a.noMoreNewsSnackbar));
        assertEquals(37, AppHost.rows(a));
    }

    // Pages already shown add nothing: a later page asked again, or the first page with the same top article.
    @Test
    public void shownPagesAddNothing() throws Exception {
        MainActivity a = openFeed();
        // The first page 1 brings 24 rows; asking for 1 again and then 0 leaves it at 24.
        for (int page : new int[] {1, 1, 0}) {
            a.loadNews(page, "test");
            assertTrue(AppHost.loopUntil(() -> !a.isLoadingNews, 5000));
            assertEquals(24, AppHost.rows(a));
        }
    }

    // Each drawer item sets its title and reloads the feed with only its category; the current one does nothing.
    @Test
    public void drawerCategoriesReloadFeed() throws Exception {
        MainActivity a = openFeed();
        Menu menu = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        String[] categories = {"headlines", "nasional", "ekonomi", "sepak bola", "dunia", "olahraga", "politik", "infotainment", "teknologi"};
        for (int i = 0; i < categories.length; i++) {
            // Item 0 is skipped; items 1 to 9 follow the categories array in order.
            MenuItem item = menu.getItem(i + 1);
            a.onNavigationItemSelected(item);
            assertEquals(item.getTitle().toString(), a.getSupportActionBar().getTitle().toString());
            String category = categories[i];
            long count = NewsServer.running.articles.stream().filter(x -> x.get("category").getAsString().equals(category)).count();
            // Both counts equal: only this category is shown, and all its articles are.
            assertTrue(category, AppHost.loopUntil(() -> entries(a, category) == count && entries(a, null) == count && !a.isLoadingNews, 5000));
        }
        Object call = a.newsCall;
        // Item 9 is the category just chosen, so no new call is made.
        a.onNavigationItemSelected(menu.getItem(categories.length));
        assertSame(call, a.newsCall);
    }

    // Pull to refresh asks for the first page again; the FAB shows when scrolling settles, hides on drag,
    // and takes the list back to the top.
    @Test
    public void refreshAndBackToTop() throws Exception {
        MainActivity a = openFeed();
        // Far enough down that the FAB shows once scrolling settles.
        a.recyclerView.smoothScrollToPosition(11);
        assertTrue(AppHost.loopUntil(() -> a.fab.getVisibility() == View.VISIBLE && !a.isLoadingNews, 5000));
        long t = SystemClock.uptimeMillis();
        // Down, then a 100 px move upward, makes a drag, which hides the FAB; lifting lets
        // scrolling settle again.
        a.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        a.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        assertTrue(AppHost.loopUntil(() -> a.fab.getVisibility() != View.VISIBLE, 2000));
        a.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 200, 0));
        assertTrue(AppHost.loopUntil(() -> a.fab.getVisibility() == View.VISIBLE, 1000));
        LinearLayoutManager lm = (LinearLayoutManager) a.recyclerView.getLayoutManager();
        a.fab.performClick();
        assertTrue(AppHost.loopUntil(() -> lm.findFirstVisibleItemPosition() == 0, 5000));
        assertTrue(AppHost.loopUntil(() -> a.fab.getVisibility() != View.VISIBLE, 2000));
        assertTrue(AppHost.loopUntil(() -> !a.isLoadingNews, 5000));
        // The refresh listener isn't public, so it is read by reflection and called as a swipe
        // would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Cleared so the assertion below sees only the call the refresh makes.
        a.newsCall = null;
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.swipeRefreshLayout)).onRefresh();
        // Category all, page 0.
        assertTrue(a.newsCall.request().url().encodedPath().endsWith("/all/0/"));
    }

    // No network shows "tidak terhubung internet", no bandwidth "internet tidak stabil", both with "coba lagi"
    // that loads the page again; the receiver shows "sudah terhubung internet" or "tidak terhubung internet" as the network changes.
    @Test
    public void connectivityBars() throws Exception {
        MainActivity a = openFeed();
        shadowOf(cm()).clearAllNetworks();
        a.loadNews(1, "test");
        assertEquals("tidak terhubung internet / coba lagi", shown(() -> MainActivity.noConnectionSnackbar));
        AppHost.connectWifi();
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("sudah terhubung internet / coba lagi", shown(() -> MainActivity.connectedSnackbar));
        Network network = cm().getAllNetworks()[0];
        // Internet capability but no transport and zero bandwidth: reachable, yet unstable.
        NetworkCapabilities slow = ShadowNetworkCapabilities.newInstance();
        shadowOf(slow).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm()).setNetworkCapabilities(network, slow);
        a.loadNews(1, "test");
        assertEquals("internet tidak stabil / coba lagi", shown(() -> a.unstableSnackbar));
        // Restored before "coba lagi" is tapped, so the reload succeeds and page 1 makes 24 rows.
        AppHost.connectWifi();
        a.unstableSnackbar.getView().findViewById(R.id.snackbar_action).performClick();
        assertTrue(AppHost.loopUntil(() -> AppHost.rows(a) == 24, 5000));
        shadowOf(cm()).clearAllNetworks();
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("tidak terhubung internet / coba lagi", shown(() -> MainActivity.noConnectionSnackbar));
    }

    // A failing news API call is retried up to 3 times (4 calls in all), then "internet tidak stabil" shows.
    @Test
    public void failingApiIsRetried() throws Exception {
        MainActivity a = openFeed();
        // Server down, so every call fails.
        NewsServer.stop();
        a.loadNews(1, "test");
        assertEquals("internet tidak stabil / coba lagi", shown(() -> a.unstableSnackbar));
        // One call plus 3 retries, each logging FAILURE under CALL-API.
        assertEquals(4, ShadowLog.getLogsForTag("CALL-API").stream().filter(l -> l.msg.equals("FAILURE")).count());
        // The first page's 12 rows stay.
        assertEquals(12, AppHost.rows(a));
    }

    // The first back shows "tekan sekali lagi untuk keluar"; a second one within 2 s closes the feed, a later one doesn't.
    @Test
    public void backTwiceToExit() throws Exception {
        MainActivity a = openFeed();
        a.onBackPressed();
        assertEquals("tekan sekali lagi untuk keluar / ", shown(() -> a.backPressSnackbar));
        // 2.1 s passes, beyond the 2 s window, so the next back counts as a first again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // Within the window of the back just before.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    // Opening the feed logs app_open and choosing a category logs select_content with it.
    @Test
    public void analyticsEvents() throws Exception {
        MainActivity a = openFeed();
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_politik));
        String log = ShadowLog.getLogsForTag("FA").toString();
        assertTrue(log.contains("Logging event: app_open, "));
        // (?s) lets .* span lines; [^\n]* keeps content=politik on the select_content line.
        assertTrue(log.matches("(?s).*Logging event: select_content, [^\\n]*content=politik.*"));
    }
}
