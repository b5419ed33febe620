/*
 * Drives SearchResultActivity through search intents under Robolectric and checks the rendered
 * rows, paging on scroll, snackbar messages and actions, replacement of results by a new query,
 * and where native ads land among the items. The helpers build the ACTION_SEARCH intent, start the
 * activity and pump the looper until isLoading clears, up to 10 000 ms, so each assertion sees a
 * settled list. Ads come from AdManager's shared list, which the ad test fills before searching.
 */
package com.media.id.indone;

import static com.google.android.material.R.id.snackbar_action;
import static com.google.android.material.R.id.snackbar_text;
import static org.junit.Assert.*;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.news.state.AdManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.snackbar.Snackbar;
import com.media.id.indone.view.SearchResultActivity;
import d.d.b.a.a.n.j;
import d.d.b.a.h.a.d2;

import java.util.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends AppTest {

    // The search view's intent, in a process where the feed has set up Fresco.
    static SearchResultActivity search(String query) throws Exception {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        var a = (SearchResultActivity) AppHost.start(query(query));
        // The boolean from loopUntil is not checked here; a search still loading after 10 s shows
        // up in the assertions that follow.
        AppHost.loopUntil(() -> !a.isLoading, 10000);
        return a;
    }

    static Intent query(String query) {
        // The query travels in SearchManager.QUERY, the standard search extra.
        return new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchManager.QUERY, query);
    }

    static void scrollDown(SearchResultActivity a) throws Exception {
        // 100 000 px scrolls as far as the list allows, which asks for the next page.
        a.recyclerView.scrollBy(0, 100000);
        AppHost.loopUntil(() -> !a.isLoading, 10000);
    }

    static String text(Snackbar bar, int id) {
        // Reads the message or the action label of a snackbar through Material's snackbar_text or
        // snackbar_action ids.
        return ((TextView) bar.getView().findViewById(id)).getText().toString();
    }

    // Results for the query, next pages on scroll until an empty one, FAB back to the top.
    @Test
    public void searchShowsPagesAndScrollsBackToTop() throws Exception {
        var a = search("di");
        String[] screen = AppHost.screen(a).split("\n");
        assertEquals("SearchResultActivity: \"di\" - Hasil Pencarian", screen[0]);
        assertEquals("1. Banjir Rendam Ribuan Rumah di Pesisir Utara", screen[1]);
        // Pages hold 10 rows: the second scroll-down brings 20, a third page adds only 1 (21), and
        // the next scroll gets an empty page that shows the snackbar.
        assertEquals(10, AppHost.rows(a));
        scrollDown(a);
        assertEquals(20, AppHost.rows(a));
        scrollDown(a);
        scrollDown(a);
        assertEquals(21, AppHost.rows(a));
        assertEquals("tidak ada berita lagi", text(a.emptySnackbar, snackbar_text));
        var lm = (LinearLayoutManager) a.recyclerView.getLayoutManager();
        // The list must first be away from the top, or the FAB's scroll back would prove nothing.
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        a.fab.performClick();
        assertEquals("kembali ke atas", text(a.emptySnackbar, snackbar_text));
        // The scroll back takes looper time, hence polling up to 5 s.
        assertTrue(AppHost.loopUntil(() -> lm.findFirstVisibleItemPosition() == 0, 5000));
    }

    // A query without results says so and its "tutup" closes the search.
    @Test
    public void searchWithoutResultOffersClose() throws Exception {
        var a = search("zzz");
        assertEquals(0, AppHost.rows(a));
        assertEquals("tidak ada berita yang ditemukan", text(a.emptySnackbar, snackbar_text));
        assertEquals("tutup", text(a.emptySnackbar, snackbar_action));
        // Clicking "tutup" must finish the activity.
        a.emptySnackbar.getView().findViewById(snackbar_action).performClick();
        assertTrue(a.isFinishing());
    }

    // A new search replaces the shown results, after an empty one or a call still running.
    @Test
    public void newSearchReplacesResults() throws Exception {
        var a = search("zzz");
        // "rupiah" arrives before the looper runs, so the "di" call is still running when it is
        // replaced; only rupiah's two rows may show.
        a.onNewIntent(query("di"));
        a.onNewIntent(query("rupiah"));
        AppHost.loopUntil(() -> !a.isLoading, 10000);
        assertEquals("SearchResultActivity: \"rupiah\" - Hasil Pencarian\n1. Rupiah Menguat di Awal Pekan\n"
                + "2. Bank Sentral Tahan Suku Bunga Acuan\n", AppHost.screen(a));
        // A settled result list is replaced as well, leaving just the one banjir row.
        a.onNewIntent(query("banjir"));
        AppHost.loopUntil(() -> !a.isLoading, 10000);
        assertEquals("SearchResultActivity: \"banjir\" - Hasil Pencarian\n1. Banjir Rendam Ribuan Rumah di Pesisir Utara\n", AppHost.screen(a));
    }

    // Ads from AdManager go to position 2, then every 12th, in turn, across pages.
    @Test
    public void adsAtSecondThenEveryTwelfth() throws Exception {
        List<j> ads = AdManager.getInstance().ads;
        // Indices 0 and 1 make two distinct ads; AdManager's list is static state and outlives
        // this test.
        ads.addAll(Arrays.asList(new d2("u", 0), new d2("u", 1)));
        var a = search("an");
        scrollDown(a);
        scrollDown(a);
        List<Object> at = new ArrayList<>();
        for (int i = 0; i < a.items.size(); i++) {
            if (a.items.get(i) instanceof j) {
                // Each ad is recorded as its position followed by the ad object.
                at.addAll(Arrays.asList(i, a.items.get(i)));
            }
        }
        // The list compares ads by identity, since d2 does not override equals; the third slot at
        // 24 reuses the first ad.
        assertEquals(Arrays.asList(2, ads.get(0), 12, ads.get(1), 24, ads.get(0)), at);
    }
}
