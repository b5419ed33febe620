/*
 * Shows paged news search results for a query received through a search intent. handleIntent
 * resets all paging state and asks for page 0. loadNews first checks connectivity, then makes a
 * Retrofit call to a URL built from two native strings, the encoded query and the page number. The
 * response callback appends articles to the shared items list, skips ids already shown and mixes
 * in entries from AdManager at fixed positions. The flags isLoading and isLastPage, together with
 * the static currentPage and query, are shared by the scroll listener, the retry snackbar and the
 * callbacks, and they decide whether a further page is requested.
 */
package com.media.id.indone.view;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.loader.content.AsyncTaskLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.media.id.indone.R;
import com.media.id.indone.network.InternetConnectorReceiver;
import com.media.id.indone.network.RetrofitInstance;

import app.news.adapter.NewsAdapter;
import app.news.api.NewsApi;
import app.news.model.NewsArticle;
import app.news.model.NewsEntry;
import app.news.model.NewsResponse;
import app.news.state.AdManager;
import app.news.state.FlagStore;
import app.ui.listeners.ScrollToTopClickListener;
import app.ui.listeners.SearchLayoutManager;
import app.ui.listeners.SearchScrollListener;

import d.d.b.a.a.n.j;

import okhttp3.Cache;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class SearchResultActivity extends AppCompatActivity {

    /**
     * These two natives supply the parts of searchUrl. They can only be called after the static
     * block below has loaded the library, which happens when the class is initialised.
     */
    public static native String apiSearchNews();
    public static native String apiRoot();

    static {
        System.loadLibrary("key-secret");
    }

    /**
     * Being static, the page counter and the query are shared by every instance of this activity
     * and survive until the next handleIntent resets them.
     */
    public static int currentPage = 0;
    public static String query;

    public RecyclerView recyclerView;

    /**
     * Holds NewsEntry objects and ad entries side by side in display order. The adapter reads this
     * same list, so every change must be followed by a notify call.
     */
    public final List<Object> items = new ArrayList<>();

    public NewsAdapter adapter;

    public Call<NewsResponse> newsCall;

    /**
     * Records the ids of articles already placed in items, so a page that overlaps an earlier one
     * does not add duplicates.
     */
    public final HashMap<String, Boolean> loadedIds = new HashMap<>();

    public AsyncTaskLoader loader;

    public Snackbar emptySnackbar;

    public FloatingActionButton fab;

    public ConnectivityManager connectivityManager;
    public InternetConnectorReceiver connectorReceiver;

    public CoordinatorLayout coordinatorLayout;

    public FirebaseAnalytics firebaseAnalytics;

    public ProgressBar progressBar;

    public Snackbar offlineSnackbar;

    /**
     * Concatenated once per instance, when the activity object is constructed.
     */
    public final String searchUrl = String.format("%s%s", apiRoot(), apiSearchNews());

    /**
     * isLoading blocks a second request while one is in flight, and isLastPage blocks any request
     * after an empty page. Both stay set until the callback or handleIntent clears them.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;
    public String firstNewsId;

    public static Snackbar makeSnackbar(SearchResultActivity activity, String message,
                                        int length) {
        return Snackbar.make(activity.coordinatorLayout, message, length);
    }

    // urutan iklan berikutnya yang akan disisipkan
    public int adIndex;

    /**
     *
     * Handle intent
     *
     */
    public final void handleIntent(Intent intent) {
        // A new intent starts a fresh search. The in-flight call is cancelled, and its onFailure
        // then returns early because the call reports it was cancelled. The flags, the list and
        // the dedup map are also cleared so that page 0 can load.
        currentPage = 0;
        // a new search starts from an empty list, with the previous call dropped
        if (newsCall != null) {
            newsCall.cancel();
        }
        isLoading = false;
        isLastPage = false;
        firstNewsId = null;
        items.clear();
        loadedIds.clear();
        adapter.notifyDataSetChanged();
        loader = new AsyncTaskLoader(getApplicationContext()) {
            @Override
            public Object loadInBackground() {
                loadNews(currentPage, query);
                return new Object();
            }
        };
        loader.setUpdateThrottle(1L);

        setIntent(intent);

        // Only ACTION_SEARCH triggers a load. Any other intent leaves the list empty after the
        // reset above.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);

            // log event
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SEARCH");
            params.putString("content", query);
            firebaseAnalytics.logEvent("view_search_results", params);

            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(String.format("\"%s\"", query));
            getSupportActionBar().setSubtitle("Hasil Pencarian");

            // Requests page 0 directly. The loader built above is only assigned here and is not
            // started by this method.
            loadNews(0, query);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        connectorReceiver = new InternetConnectorReceiver();

        // obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());

        setContentView(R.layout.activity_search_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        fab = findViewById(R.id.fab);
        fab.hide();

        SearchScrollListener scrollListener;
        SearchLayoutManager scroller = new SearchLayoutManager(this, getApplicationContext());
        // The FAB starts hidden and scrolls the list back to the top through the
        // SearchLayoutManager when it is clicked.
        fab.setOnClickListener(new ScrollToTopClickListener(this, scroller));

        progressBar = findViewById(R.id.progressbar_main);
        progressBar.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.recycler_view_news_list);
        recyclerView.setAnimation(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NewsAdapter(items);
        adapter.logEvent("headlines");
        recyclerView.setAdapter(adapter);
        // The scroll listener gets the activity itself, so it can reach the shared paging fields
        // and loadNews.
        scrollListener = new SearchScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);

        coordinatorLayout = findViewById(R.id.coordinator);
        // Must run last, because handleIntent uses the adapter and analytics instance and loadNews
        // uses coordinatorLayout for its snackbars, all of which are set above.
        handleIntent(getIntent());
    }

    public final void loadNews(final int page, final String searchQuery) {
        // Calls made while a request is running or after the last page are ignored silently, so
        // repeated scroll events do not produce duplicate requests.
        if (!isLoading && !isLastPage) {
            // cek apakah tersedia koneksi internet
            boolean isConnected = false;
            // check network connectivity
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // requireNonNull throws if a network reports no capabilities, for example one that
                // disappears during the loop.
                if (Objects.requireNonNull(networkCapabilities).hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    isConnected = true;
                    break;
                }
            }

            if (!isConnected) {
                progressBar.setVisibility(View.GONE);
                offlineSnackbar = showRetrySnackbar("tidak terhubung internet");
                offlineSnackbar.show();
                return;
            }

            // check network capability
            // check bandwidth downstream dan upstream
            isConnected = false;
            // A second pass accepts only a network with internet capability whose reported
            // downstream and upstream bandwidth are both above 0 kbps. Otherwise the connection is
            // reported as unstable.
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (Objects.requireNonNull(networkCapabilities).hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

                    if (networkCapabilities.getLinkDownstreamBandwidthKbps() > 0
                            && networkCapabilities.getLinkUpstreamBandwidthKbps() > 0) {
                        isConnected = true;
                        break;
                    }
                }
            }

            if (!isConnected) {
                progressBar.setVisibility(View.GONE);
                unstableSnackbar = showRetrySnackbar("internet tidak stabil");
                unstableSnackbar.show();
                return;
            }

            // koneksi internet tersedia
            long cacheSize = 1024 * 1024 * 2; // 2 MB
            // 1024 * 1024 * 2 gives 2,097,152 bytes. A new Cache object over the same cache
            // directory is created on every load.
            Cache httpCache = new Cache(getCacheDir(), cacheSize);

            NewsApi newsApi = RetrofitInstance.getRetrofit(httpCache).create(NewsApi.class);
            // Uri.encode percent-encodes the query, so "banjir jakarta" on page 1 requests
            // searchUrl + "/banjir%20jakarta/1".
            newsCall = newsApi.fetchNews(String.format("%s/%s/%s", searchUrl, Uri.encode(searchQuery), page));

            // Set before enqueue, and cleared in onResponse, in onFailure for calls that were not
            // cancelled, or by handleIntent.
            isLoading = true;

            progressBar.setVisibility(View.VISIBLE);

            newsCall.enqueue(new Callback<NewsResponse>() {
                @Override
                public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                    String LOG_TAG = "CALL-API";
                    String message = "";
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                    // log ketika tidak berhasil
                    if (!response.isSuccessful()) {
                        Log.d(LOG_TAG, "NOT SUCCESS");
                        Log.d(LOG_TAG, "ERR " + response.errorBody());
                        message = "REQ  " + String.format("%s/%s/%s", searchUrl, searchQuery, page);
                        Log.d(LOG_TAG, message);
                        return;
                    }

                    ArrayList<NewsArticle> news = Objects.requireNonNull(response.body()).news;
                    // An empty page 0 shows a persistent message whose "tutup" action closes the
                    // screen, while an empty later page shows a short note. Both set isLastPage,
                    // which blocks loading until the next handleIntent.
                    if (news.isEmpty()) {
                        if (page > 0) {
                            emptySnackbar = makeSnackbar(SearchResultActivity.this, "tidak ada berita lagi", Snackbar.LENGTH_SHORT);
                        } else {
                            emptySnackbar = makeSnackbar(SearchResultActivity.this, "tidak ada berita yang ditemukan", Snackbar.LENGTH_INDEFINITE);
                            emptySnackbar.setAction("tutup", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                        }
                        isLastPage = true;
                        emptySnackbar.show();
                        return;
                    }

                    // set flag pada singleton
                    FlagStore flagStore = FlagStore.getInstance();
                    String url = call.request().url().toString();
                    // Marks the request URL in the shared FlagStore singleton map.
                    flagStore.flags.put(url, true);

                    // ini untuk mencegah agar tidak ada data yang sama di page 0
                    if (!"".equals(firstNewsId) && news.get(0).id.equals(firstNewsId)) {
                        message = "EQUAL " + firstNewsId;
                        Log.d(LOG_TAG, message);
                        return;
                    }

                    // ketika page 0
                    // set id pertama pada list ke variable firstNewsId
                    if (page == 0) {
                        firstNewsId = news.get(0).id;
                    }

                    // insert news
                    NewsEntry entry;
                    AdManager adManager = AdManager.getInstance();

                    List<j> nativeAds = adManager.ads;
                    // New rows are added at the end of the list, and position counts the ad rows
                    // as well.
                    int position = items.size();

                    for (NewsArticle article : news) {
                        if (loadedIds.get(article.id) != null) {
                            continue;
                        }

                        //insert ad
                        if (nativeAds.size() > 0) {
                            if (position == 2 ) {
                                position = insertAd(nativeAds, position);
                            } else if (position > 0) {
                                // lakukan insert ad ketika position % 12
                                if(position % 12 == 0) {
                                    position = insertAd(nativeAds, position);
                                }
                            }
                        }

                        entry = new NewsEntry();
                        entry.summary = article.summary;
                        entry.category = article.category;
                        entry.createdAt = article.createdAt;
                        entry.id = article.id;

                        String title = article.getTitle();
                        // A null title becomes an empty string, so the adapter never gets a null
                        // title.
                        entry.title = title != null ? title.trim() : "";

                        entry.source = article.source;
                        entry.image = article.image;
                        entry.url = article.url;
                        items.add(position, entry);
                        position++;
                        // Only articles with a non-empty title are recorded, so an untitled
                        // article can appear again on a later page.
                        if (title != null && !title.isEmpty()) {
                            loadedIds.put(article.id, true);
                        }
                    }

                    adapter.notifyDataSetChanged();

                    // naikkan nomor halaman
                    currentPage++;

                    // log jumlah iklan ketika belum ada iklan yang tersedia
                    if (AdManager.getInstance().ads.size() < 1 && AdManager.getInstance().adReady) {
                        if (news.size() > 0) {
                            Log.d(LOG_TAG, "AD SIZE " + AdManager.getInstance().ads.size());
                        }
                    }

                    Log.d(LOG_TAG, "GET NEWS " + news.size());
                }

                @Override
                public void onFailure(Call<NewsResponse> call, Throwable t) {
                    // A call cancelled by handleIntent returns here without a snackbar.
                    // handleIntent has already reset isLoading.
                    if (call.isCanceled()) {
                        return;
                    }
                    String LOG_TAG = "CALL-API";
                    progressBar.setVisibility(View.GONE);
                    unstableSnackbar = showRetrySnackbar("internet tidak stabil");
                    unstableSnackbar.show();
                    isLoading = false;

                    Log.d(LOG_TAG, "FAILURE");
                }
            });

        }
    }

    // method ini akan mengembalikan nilai index berikutnya
    public final int insertAd(List<j> nativeAds, int position) {
        int adsSize = nativeAds.size();
        if(adsSize == 0) {
            return position;
        }
        // Chooses the ad in rotation: with 3 ads and adIndex 4, entry 4 % 3 = 1 is used. An entry
        // whose e() returns null is not inserted, and adIndex stays put, so the same entry is
        // tried at the next slot.
        j ad = nativeAds.get(adIndex%adsSize);
        if(ad != null && ad.e() == null) {
            return position;
        }

        items.add(position, ad);
        adIndex++;
        position++;

        return position;
    }

    public Snackbar unstableSnackbar;
    /**
     * The persistent retry action requests the current page again with the static query. loadNews'
     * own guards still apply, so the retry does nothing after the last page.
     */
    public final Snackbar showRetrySnackbar(String text) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, text, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("coba lagi", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                loadNews(currentPage, query);
            }
        });
        return snackbar;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        // A search delivered to an existing instance discards the old results and starts again
        // from page 0.
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        // Unregistering in onPause pairs with registering in onResume, so the receiver is
        // registered only while the screen is in the foreground.
        unregisterReceiver(connectorReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(connectorReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
