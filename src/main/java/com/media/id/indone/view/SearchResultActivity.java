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

    public static native String apiSearchNews();
    public static native String apiRoot();

    static {
        System.loadLibrary("key-secret");
    }

    public static int currentPage = 0;
    public static String query;

    public RecyclerView recyclerView;

    public final List<Object> items = new ArrayList<>();

    public NewsAdapter adapter;

    public Call<NewsResponse> newsCall;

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

    public final String searchUrl = String.format("%s%s", apiRoot(), apiSearchNews());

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
        AsyncTaskLoader taskLoader = loader;
        taskLoader.setUpdateThrottle(1L);

        setIntent(intent);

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
        SearchLayoutManager linearLayoutManager = new SearchLayoutManager(this, getApplicationContext());
        fab.setOnClickListener(new ScrollToTopClickListener(this, linearLayoutManager));

        progressBar = findViewById(R.id.progressbar_main);
        progressBar.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.recycler_view_news_list);
        recyclerView.setAnimation(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NewsAdapter(items);
        adapter.logEvent("headlines");
        recyclerView.setAdapter(adapter);
        scrollListener = new SearchScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);

        coordinatorLayout = findViewById(R.id.coordinator);
        handleIntent(getIntent());
    }

    public final void loadNews(final int page, final String query_) {
        if (!isLoading && !isLastPage) {
            // cek apakah tersedia koneksi internet
            boolean isConnected = false;
            // check network connectivity
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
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
            Cache httpCache = new Cache(getCacheDir(), cacheSize);

            NewsApi newsApi = RetrofitInstance.getRetrofit(httpCache).create(NewsApi.class);
            newsCall = newsApi.fetchNews(String.format("%s/%s/%s", searchUrl, Uri.encode(query_), page));

            isLoading = true;

            progressBar.setVisibility(View.VISIBLE);

            newsCall.enqueue(new Callback<NewsResponse>() {
                @Override
                public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                    String LOG_TAG = "CALL-API";
                    String l = "";
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                    // log ketika tidak berhasil
                    if (!response.isSuccessful()) {
                        Log.d(LOG_TAG, "NOT SUCCESS");
                        Log.d(LOG_TAG, "ERR " + response.errorBody());
                        l = "REQ  " + String.format("%s/%s/%s", searchUrl, query_, page);
                        Log.d(LOG_TAG, l);
                        return;
                    }

                    ArrayList<NewsArticle> news = Objects.requireNonNull(response.body()).news;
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
                    String request_id = call.request().url().toString();
                    flagStore.flags.put(request_id, true);

                    // ini untuk mencegah agar tidak ada data yang sama di page 0
                    if (!"".equals(firstNewsId) && news.get(0).id.equals(firstNewsId)) {
                        l = "EQUAL " + firstNewsId;
                        Log.d(LOG_TAG, l);
                        return;
                    }

                    // ketika page 0
                    // set id pertama pada list ke variable firstNewsId
                    if (page == 0) {
                        firstNewsId = news.get(0).id;
                    }

                    // insert news
                    List<NewsArticle> ADA = news;
                    NewsEntry current_article;
                    AdManager adManager = AdManager.getInstance();

                    List<j> native_ads = adManager.ads;
                    int SPS = items.size();

                    for (NewsArticle article : ADA) {
                        if (loadedIds.get(article.id) != null) {
                            continue;
                        }

                        //insert ad
                        if (native_ads.size() > 0) {
                            if (SPS == 2 ) {
                                SPS = insertAd(native_ads, SPS);
                            } else if (SPS > 0) {
                                // lakukan insert ad ketika SPS % 12
                                if(SPS % 12 == 0) {
                                    SPS = insertAd(native_ads, SPS);
                                }
                            }
                        }

                        current_article = new NewsEntry();
                        current_article.summary = article.summary;
                        current_article.category = article.category;
                        current_article.createdAt = article.createdAt;
                        current_article.id = article.id;

                        String title = article.getTitle();
                        current_article.title = title != null ? title.trim() : "";

                        current_article.source = article.source;
                        current_article.image = article.image;
                        current_article.url = article.url;
                        items.add(SPS, current_article);
                        SPS++;
                        if (title != null && !title.isEmpty()) {
                            loadedIds.put(article.id, true);
                        }
                    }

                    adapter.notifyDataSetChanged();

                    // naikkan nomor halaman
                    currentPage++;

                    // log jumlah iklan ketika belum ada iklan yang tersedia
                    if (AdManager.getInstance().ads.size() < 1 && AdManager.getInstance().adReady) {
                        if (ADA.size() > 0) {
                            Log.d(LOG_TAG, "AD SIZE " + AdManager.getInstance().ads.size());
                        }
                    }

                    Log.d(LOG_TAG, "GET NEWS " + ADA.size());
                }

                @Override
                public void onFailure(Call<NewsResponse> call, Throwable t) {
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
    public final int insertAd(List<j> native_ads, int SPS) {
        int our_int = native_ads.size();
        if(our_int == 0) {
            return SPS;
        }
        j ad = native_ads.get(adIndex%our_int);
        if(ad != null && ad.e() == null) {
            return SPS;
        }

        items.add(SPS, ad);
        adIndex++;
        SPS++;

        return SPS;
    }

    public Snackbar unstableSnackbar;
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
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        unregisterReceiver(connectorReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(connectorReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
