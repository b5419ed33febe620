package com.media.id.indone;

import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.b.k.j;
import b.v.v;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.media.id.indone.admob.CreateAdRequest;
import com.media.id.indone.network.InternetConnectorReceiver;
import com.media.id.indone.network.RetrofitInstance;
import com.media.id.indone.view.SearchResultActivity;

import app.news.ScrollListener;
import app.news.ScrollToTopListener;
import app.news.adapter.NewsAdapter;
import app.news.api.NewsApi;
import app.news.model.NewsArticle;
import app.news.model.NewsEntry;
import app.news.model.NewsResponse;
import app.news.state.AdManager;
import app.news.state.FlagStore;
import app.config.remote.NewsEventLogger;
import app.config.remote.RemoteConfigHolder;

import d.c.b0;
import d.c.h_2;
import d.d.b.a.a.i;
import d.d.b.a.a.l;
import d.d.b.a.e.r.f_2;
import d.d.b.a.h.a.ay1;
import d.d.b.a.h.a.c2;

import h.x;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MainActivity extends j implements NavigationView.b_2 {

    static {
        System.loadLibrary("key-secret");
    }

    public final String newsUrlFormat = String.format("%s%s", apiRoot(), apiNews());
    public static int pageIndex = 0;
    public static String selectedCategory = "all";
    public static String selectedCategoryTitle = "Terbaru";
    public static String lastTopTitle;

    public static Snackbar noConnectionSnackbar;
    public static Snackbar connectedSnackbar;
    public Snackbar unstableSnackbar;
    public Snackbar noMoreNewsSnackbar;
    public Snackbar backPressSnackbar;

    public final HashMap<String, Boolean> shownLinks = new HashMap<>();
    public final List<Object> newsItems = new ArrayList<>();

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public NewsApi newsApi;
    public FirebaseAnalytics firebaseAnalytics;
    public FloatingActionButton fab;
    public static ProgressBar progressBar;
    public NewsAdapter newsAdapter;

    public RecyclerView.y scrollHelper;
    public ConnectivityManager connectivityManager;
    public InternetConnectorReceiver connectivityReceiver;
    public b.p.b.a_2 refreshLoader;
    public boolean backPressedOnce;
    public Toolbar toolbar;
    public CoordinatorLayout coordinatorLayout;
    public DrawerLayout drawerLayout;
    public AppBarLayout appBarLayout;

    public h.b_2<NewsResponse> newsCall;
    public d.d.b.a.a.c_2 adLoader;
    public static int retryCount = 0;
    public long lastAdTime;
    public int insertedAdCount = 0;
    public final long adIntervalMs = TimeUnit.MILLISECONDS.convert(3600, TimeUnit.SECONDS);
    public boolean isLoadingNews = false;
    public boolean isLoadingAds = false;
    public int loadedAdCount = 2;


    public static i interstitialAd;
    public static final String interstitialAdId = adMobInterstitialID();

    public SearchView searchView;

    public static native String apiRoot();

    public static native String apiNews();

    public static native String adMobInterstitialID();

    public final void loadNews(int page, String from) {
        if (newsItems.size() == 0) {
            lastTopTitle = "";
        }
        if (isLoadingNews) {
            Log.d("CALL-API","IS CALL NEWS API source " + from);
            return;
        }

        if (!hasInternetConnection()) {
            progressBar.setVisibility(View.GONE);
            noConnectionSnackbar = createRetrySnackbar("tidak terhubung internet");
            noConnectionSnackbar.i();
            return;
        }

        if (!hasStableInternet()) {
            progressBar.setVisibility(View.GONE);
            unstableSnackbar = createRetrySnackbar("internet tidak stabil");
            unstableSnackbar.i();
            return;
        }
        Log.d("CALL-API","INIT " + page + " "+ selectedCategory);
        progressBar.setVisibility(View.VISIBLE);
        newsCall = newsApi.fetchNews(String.format(newsUrlFormat, selectedCategory, page));
        isLoadingNews = true;

        newsCall.a(new h.d_2<NewsResponse>() {
            @Override
            public void a(@NonNull h.b_2<NewsResponse> call, @NonNull Throwable t) {
                isLoadingNews = false;
                Log.d("CALL-API","FAILURE");
                progressBar.setVisibility(View.GONE);
                if (retryCount <= 3) {
                    loadNews(pageIndex, "AD ON FAILURE");
                    retryCount++;
                } else {
                    unstableSnackbar = createRetrySnackbar("internet tidak stabil");
                    unstableSnackbar.i();
                }

            }

            @Override
            public void a(@NonNull h.b_2<NewsResponse> call,
                          @NonNull x<NewsResponse> response) {
                String _info = "NOT SUCCESS";
                isLoadingNews = false;
                progressBar.setVisibility(View.GONE);

                if (response.a()) {
                    ArrayList<NewsArticle> news = Objects.requireNonNull(
                            response.b).news;

                    if (news.isEmpty()) {
                        noMoreNewsSnackbar = Snackbar.a(coordinatorLayout, "tidak ada berita lagi", -1);
                        noMoreNewsSnackbar.a("tutup", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noMoreNewsSnackbar.b();
                            }
                        });
                        noMoreNewsSnackbar.i();
                        return;
                    }

                    FlagStore flagStore = FlagStore.getInstance();
                    String url = call.o().a.i;
                    flagStore.flags.put(url, true);

                    // Jangan tampilkan iklan dan item yang duplikat.
                    if ("".equals(lastTopTitle) || !news.get(0).id.equals(lastTopTitle)) {

                        // Halaman pertama: catat berita teratas lalu kosongkan feed.
                        if (page == 0) {
                            lastTopTitle = news.get(0).id;
                            resetFeed(MainActivity.this);
                        }

                        final List<d.d.b.a.a.n.j> ads = AdManager.getInstance().ads;
                        int currentPosition = newsItems.size();


                        for (NewsArticle item : news) {
                            if (shownLinks.get(item.id) != null) {
                                continue;
                            }

                            if (ads.size() >  0 &&
                                    (currentPosition == 2 || currentPosition == 7 || (currentPosition > 10 && currentPosition % 5 == 0 && currentPosition % 10 != 0) || (currentPosition > 10 && currentPosition % 10 == 0))) {
                                currentPosition = insertAdIntoList(ads, currentPosition);
                            }

                            NewsArticle entry = new NewsEntry();
                            entry.labelCategory = item.labelCategory;
                            entry.image = item.image;
                            entry.category = item.category;
                            entry.id = item.id;
                            entry.title = (item.getTitle() != null) ? item.getTitle().trim() : "";
                            entry.source = item.source;
                            entry.date = item.date;
                            entry.channel = item.channel;
                            newsItems.add(currentPosition,entry);
                            currentPosition++;
                            if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                                shownLinks.put(item.id, true);
                            }
                        }

                        if ((AdManager.getInstance().ads.size() < loadedAdCount|| isAdExpired(lastAdTime)) && AdManager.getInstance().adReady) {
                            loadNativeAds(2);
                        }

                        pageIndex++;
                        retryCount = 0;
                        if (noConnectionSnackbar.h()) {
                            noConnectionSnackbar.b();
                        }

                        if (connectedSnackbar.h()) {
                            connectedSnackbar.b();
                        }

                        if (unstableSnackbar.h()) {
                            unstableSnackbar.b();
                        }

                        _info = "GET NEWS " + news.size() ;
                    } else {
                        _info = "EQUAL " + lastTopTitle;
                    }
                }

                Log.d("CALL-API", _info);
            }
        });
    }

    public final void reloadList() {

        if (AdManager.getInstance().ads.size() > 0) {
            loadNews(0, "ON RELOAD RECYCLER");
        } else {
            if (AdManager.getInstance().adReady) {
                loadNativeAds(2);
            } else {
                loadNews(0, "ON RELOAD WITHOUT AD AND RETRY");
            }
        }

    }
    public static void resetFeed( MainActivity self) {
        self.insertedAdCount = 0;
        pageIndex = 0;
        self.shownLinks.clear();
        NewsAdapter adapter = self.newsAdapter;
        adapter.items.clear();
        adapter.b();
    }

    public final boolean isAdExpired(long lastAdTime) {
        long expired =  (new Date()).getTime() - lastAdTime;
        return adIntervalMs < expired;
    }

    /**
     * Insert an ad into a list using a round-robin method.
     *
     * @param ads      List of ads from which to choose.
     * @param position Position in news list to insert the ad.
     */
    public final int insertAdIntoList(List<d.d.b.a.a.n.j> ads, int position) {
        int adsSize = ads.size();
        if (adsSize == 0) {
            return position;
        }
        d.d.b.a.a.n.j ad = ads.get(insertedAdCount % adsSize);

        // Skip an ad that has no content.
        if (ad != null && ad.e() == null) {
            return position;
        }

        newsItems.add(position,ad);
        insertedAdCount++;
        position++;
        return position;
    }

    public final Snackbar createRetrySnackbar(String title) {
        Snackbar mSnackbar =  Snackbar.a(coordinatorLayout,  title,
                -2);
        mSnackbar.a("coba lagi", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    progressBar.setVisibility(View.VISIBLE);
                    if (AdManager.getInstance().ads.size() > 0) {
                        loadNews(pageIndex, "ON REFRESH SNACKBAR");
                    } else {
                        if (AdManager.getInstance().adReady) {
                            loadNativeAds(2);
                        }
                    }
                }
        });
        return mSnackbar;
    }

    public final void loadNativeAds(int numTotalAds) {
        if (isLoadingAds) {
            return;
        }

        isLoadingAds = true;

        if (!hasInternetConnection()) {
            progressBar.setVisibility(View.GONE);
            noConnectionSnackbar = createRetrySnackbar("tidak terhubung internet");
            noConnectionSnackbar.i();
            isLoadingAds = false;
            return;
        }

        if (!hasStableInternet()) {
            progressBar.setVisibility(View.GONE);

            unstableSnackbar = createRetrySnackbar("internet tidak stabil");
            unstableSnackbar.i();
            isLoadingAds = false;
            return;
        }

        if (retryCount == 3 || AdManager.getInstance().ads.size() >= 5) {
            if (!isAdExpired(lastAdTime)) {
                isLoadingAds = false;
                return;
            }
        }
        final Map adsById = new HashMap();

        // Create the ads loader.
        d.d.b.a.a.c_2.a_2 builder = CreateAdRequest.getInstance().createAdLoaderBuilder(this);
        builder.a(new d.d.b.a.a.n.j.b_2() {
            @Override
            public void a(d.d.b.a.a.n.j nativeAd) {
                String adId = nativeAd.d();
                adsById.put(adId, nativeAd);


                // Check to see if we've finished processing ads.
                if (adLoader.a()) {
                    return;
                }

                AdManager.getInstance().ads.clear();
                // There are no longer any ad loads in progress, proceed to processing ads.
                for (Object ad : adsById.values()) {
                    d.d.b.a.a.n.j nativeAd2 = (d.d.b.a.a.n.j)ad;
                    AdManager.getInstance().ads.add(nativeAd2);
                    boolean isRisky =  ((c2) nativeAd2.e()).a() > 1.0;

                    if (!isRisky) {
                        AdManager.getInstance().setAdReady(true);
                    }
                }

                loadedAdCount = AdManager.getInstance().ads.size();

                if (AdManager.getInstance().ads.size() < 1  ) {
                    AdManager.getInstance().adReady = false;
                } else {
                    AdManager.getInstance().adReady = true;
                }

                retryCount = 0;
                if (pageIndex == 0) {
                    loadNews(pageIndex, "ON SUCCESS AD LOAD");
                }
                lastAdTime =  (new Date()).getTime();
                isLoadingAds = false;
            }
        });

        l.a_2 optionBuilder = new l.a_2();
        optionBuilder.a = true;
        l option = new l(optionBuilder, null);
        d.d.b.a.a.n.c_2.a_2 adNativeImageOptionBuilder = new d.d.b.a.a.n.c_2.a_2();
        adNativeImageOptionBuilder.e = option;
        builder.a(adNativeImageOptionBuilder.a());

        builder.a(new d.d.b.a.a.b_2() {
            @Override
            public void a(int errorCode) {
                Log.d("LOAD-NATIVE-AD", "Load ad is failed errorCode MAIN " + errorCode);
                AdManager.getInstance().adReady = false;
                retryCount = 0;

                loadNews(pageIndex, "ON AD LOAD FAILED");
                isLoadingAds = false;
                loadedAdCount = AdManager.getInstance().ads.size();

            }
        });
        adLoader = builder.a();
        adLoader.a(CreateAdRequest.getInstance().createAdRequest(), numTotalAds);
    }



    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            f.a();
            return;
        }

        this.backPressedOnce = true;
        backPressSnackbar = Snackbar.a(coordinatorLayout,"tekan sekali lagi untuk keluar", -1);
        backPressSnackbar.i();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lastAdTime =  (new Date()).getTime();
        super.onCreate(savedInstanceState);

        try {
            // Inisialisasi Mobile Ads bila status inisialisasinya belum ada.
            ay1 mobileAdsState = ay1.a();
            v.d(mobileAdsState.a != null, "MobileAds.initialize() must be called prior to getting initialization status.");
            d.d.b.a.a.q.b_2 initializationStatus;
            try {
                d.d.b.a.a.q.b_2 cachedStatus = mobileAdsState.d_4;
                initializationStatus = cachedStatus != null ? cachedStatus : ay1.a(mobileAdsState.a.G0());
            } catch (RemoteException e) {
                f_2.n("Unable to get Initialization status.");
                initializationStatus = null;
            }
            if ( initializationStatus == null) {
                Log.d("ON-AD","Uninitialized");
                v.a(this, String.valueOf(R.string.admob_app_id));

            }
        } catch (Exception e) {
        }

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        connectivityReceiver = new InternetConnectorReceiver();
        firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        Bundle firebaseBundle = new Bundle();
        Date date = new Date();
        firebaseBundle.putString("start_date", date.toString());
        firebaseBundle.putString("content_type", "main_screen");
        firebaseAnalytics.a("app_open", firebaseBundle);

        h_2.a(true);

        h_2.b();

        b0.d_4.b = true;
        b0.d_4.d = System.currentTimeMillis();

        if (b0.a.get()) {
            b0.b(b0.d_4);
        } else {
            b0.d();
        }
        d.c.c0.v.a_2.a((Application) h_2.l_2, h_2.c);
        b0.e.b = true;
        b0.e.d = System.currentTimeMillis();
        if (b0.a.get()) {
            b0.b(b0.e);
        } else {
            b0.d();
        }

        setContentView(R.layout.activity_main);


        swipeRefreshLayout = findViewById(R.id.swiperefresh_list_news);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#009688"));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
            @Override
            public void a()
            {
                swipeRefreshLayout.setRefreshing(false);
                reloadList();

            }
        });

        progressBar = findViewById(R.id.progressbar_main);
        progressBar.setVisibility(View.VISIBLE);

        appBarLayout = findViewById(R.id.app_bar_main);

        toolbar = findViewById(R.id.toolbar);
        a(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        b.b.k.c_2 drawerToggle = new b.b.k.c_2(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerLayout.a(drawerToggle);
        coordinatorLayout = findViewById(R.id.coordinator);

        drawerToggle.a(drawerToggle.b.e(Gravity.START) ? 1.0F : 0.0F);
        if (drawerToggle.e) {
            int res = drawerToggle.b.e(Gravity.START) ? drawerToggle.g : drawerToggle.f;
            if (!drawerToggle.i && !drawerToggle.a.a()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                drawerToggle.i = true;
            }
            drawerToggle.a.a(drawerToggle.c, res);
        }
        navigationView.setNavigationItemSelectedListener(this);

        navigationView.setCheckedItem(R.id.nav_home);

        selectedCategory = "all";
        selectedCategoryTitle = "Terbaru";
        lastTopTitle = "";

        Objects.requireNonNull(m()).b(selectedCategoryTitle);
        d.c.j0.b.a.b_2.a(this);
        if (RemoteConfigHolder.getInstance().getRemoteConfig().a("IS_WEB_VIEW_INTERESTITIAL_ENABLED")) {
            interstitialAd = new i(this);
            interstitialAd.a(interstitialAdId);
            interstitialAd.a(CreateAdRequest.getInstance().createAdRequest());
            interstitialAd.a.a(true);

        }

        recyclerView = findViewById(R.id.recycler_view_news_list);
        recyclerView.setAnimation(null);
        // Linear Layout Manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        recyclerView.setLayoutManager(layoutManager);

        newsAdapter = new NewsAdapter(newsItems);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.a(new ScrollListener(this));

        this.scrollHelper = new b.s.c.l(getApplicationContext()){

            @Override
            public void a()
            {
                appBarLayout.a(true, true);
                loadNews(0, "OM BACK PRESSED TO REFRESH ON TOP");
                super.a();
            }

            @Override
            public int c() {
                return -1;
            }
        };

        fab = findViewById(R.id.fab);
        fab.b();
        fab.setOnClickListener(new ScrollToTopListener(this));

        newsApi = RetrofitInstance.getRetrofit(new f.c_2(this.getCacheDir(), 2 * 1024 * 1024)).a(NewsApi.class);

        noConnectionSnackbar  = createRetrySnackbar("tidak terhubung internet");
        connectedSnackbar = createRetrySnackbar("sudah terhubung internet");
        unstableSnackbar = createRetrySnackbar("internet tidak stabil");
        noMoreNewsSnackbar = Snackbar.a(coordinatorLayout,"tidak ada berita lagi", -1);

        loadNews(0, "INIT FIRST TIME");

        refreshLoader = new b.p.b.a_2(getApplicationContext()) {
            @Override
            public Object c() {
                resetFeed(MainActivity.this);

                Objects.requireNonNull(MainActivity.this.m()).b(selectedCategoryTitle);
                reloadList();
                return new Object();
            }
        };

        b.p.b.a_2 loader = refreshLoader;
        loader.h = 1L;
        loader.j = new Handler();

        backPressedOnce = false;


        if (NewsEventLogger.instance == null) {
            NewsEventLogger.instance = new NewsEventLogger();
        }
        NewsEventLogger.instance.logHotNews();

        if (NewsEventLogger.instance == null) {
            NewsEventLogger.instance = new NewsEventLogger();
        }
        NewsEventLogger.instance.logRegularNews();

        d.c.c0.l facebookLogger = d.c.c0.l.b(this);
        facebookLogger.a.a("fb_mobile_content_view", null);
    }

    @Override
    public void onDestroy() {
        resetFeed(this);
        // Release the stored native ads.
        for (d.d.b.a.a.n.j ad : AdManager.getInstance().ads) {
            ad.a();
        }

        AdManager.getInstance().ads.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (toolbar != null) {
            toolbar.c();
        }
        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        if (getIntent().getExtras() != null && getIntent().getExtras().size() > 0 && !Objects.requireNonNull(getIntent().getExtras().getString("category")).isEmpty()) {
            getIntent().removeExtra("category");
            selectedCategory = "all";
            Objects.requireNonNull(m()).b("Terbaru");
            Objects.requireNonNull(appBarLayout).a(true,true);
            onOptionsItemSelected((MenuItem) findViewById(R.id.nav_home));
            reloadList();
        } else {
            if (isAdExpired(lastAdTime) && AdManager.getInstance().adReady) {
                Log.d("CALL-API","ON RESUMT IS MORE THAN 45 MINS" + isAdExpired(lastAdTime));
                loadNativeAds(2);
            }

            if (shownLinks.size() > 0) {
                int selectMenuItem;

                if ("headlines".equals(selectedCategory)) {
                    selectMenuItem = R.id.nav_headlines;
                } else if ("ekonomi".equals(selectedCategory)) {
                    selectMenuItem = R.id.nav_ekonomi;
                } else if ("sepak%20bola".equals(selectedCategory)) {
                    selectMenuItem = R.id.nav_sepakbola;
                } else if ("nasional".equals(selectedCategory)) {
                    selectMenuItem = R.id.nav_national;
                } else if ("dunia".equals(selectedCategory)) {
                    selectMenuItem = R.id.nav_international;
                } else if ("politik".equals(selectedCategory)) {
                    selectMenuItem = R.id.nav_politik;
                } else if ("olahraga".equals(selectedCategory)) {
                    selectMenuItem = R.id.nav_olahraga;
                } else if ("infotainment".equals(selectedCategory)) {
                    selectMenuItem = R.id.nav_infotainment;
                } else if ("teknologi".equals(selectedCategory)) {
                    selectMenuItem = R.id.nav_teknologi;
                } else {
                    selectMenuItem = R.id.nav_home;
                }
                onOptionsItemSelected((MenuItem) findViewById(selectMenuItem));
            } else {
                reloadList();
            }
        }
    }

    @Override
    public void onPause() {
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    public final boolean hasInternetConnection() {
        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network : networks) {
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            Objects.requireNonNull(nc);
            if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasStableInternet() {
        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network : networks) {
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            Objects.requireNonNull(nc);
            int downSpeed = nc.getLinkDownstreamBandwidthKbps();
            int upSpeed = nc.getLinkUpstreamBandwidthKbps();
            if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && downSpeed > 0 && upSpeed > 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean a(@NonNull MenuItem item) {
        String oldCategory = selectedCategory;
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_headlines:
                selectedCategoryTitle = "Headlines";
                selectedCategory = "headlines";
                break;
            case R.id.nav_national:
                selectedCategoryTitle = "Nasional";
                selectedCategory = "nasional";
                break;
            case R.id.nav_ekonomi:
                selectedCategoryTitle = "Ekonomi";
                selectedCategory = "ekonomi";
                break;
            case R.id.nav_sepakbola:
                selectedCategoryTitle = "Sepakbola";
                selectedCategory = "sepak%20bola";
                break;
            case R.id.nav_international:
                selectedCategoryTitle = "Dunia";
                selectedCategory = "dunia";
                break;
            case R.id.nav_olahraga:
                selectedCategoryTitle = "Olahraga";
                selectedCategory = "olahraga";
                break;
            case R.id.nav_politik:
                selectedCategoryTitle = "Politik";
                selectedCategory = "politik";
                break;
            case R.id.nav_infotainment:
                selectedCategoryTitle = "Infotainment";
                selectedCategory = "infotainment";
                break;
            case R.id.nav_teknologi:
                selectedCategoryTitle = "Teknologi";
                selectedCategory = "teknologi";
                break;
            default:
                selectedCategoryTitle = "Terbaru";
                selectedCategory = "all";
                break;


        }
        drawerLayout.a(Gravity.START);

        if (oldCategory.equals(selectedCategory)) {
            return true;
        }

        Bundle bundle = new Bundle();
        bundle.putString("content", selectedCategory);
        bundle.putString("content_type", "selected_category");
        firebaseAnalytics.a("select_content", bundle);

        if (fab.isShown()) {
            fab.b();
        }
        lastTopTitle = "";
        newsAdapter.logEvent(selectedCategory);

        appBarLayout.a(true, true);

        if (noConnectionSnackbar != null && noConnectionSnackbar.h()) {
            noConnectionSnackbar.b();
        }
        if (connectedSnackbar != null && connectedSnackbar.h()) {
            connectedSnackbar.b();
        }
        if (backPressSnackbar != null && backPressSnackbar.h()) {
            backPressSnackbar.b();
        }
        if (noMoreNewsSnackbar != null && noMoreNewsSnackbar.h()) {
            noMoreNewsSnackbar.b();
        }
        if (unstableSnackbar != null && unstableSnackbar.h()) {
            unstableSnackbar.b();
        }

        refreshLoader.c();
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_activity_menu, menu);
        // Get the searchViewIcon manager and searchViewIcon view from the menu item

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchViewMenu = menu.findItem(R.id.search);
         searchView = (SearchView) searchViewMenu.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, SearchResultActivity.class)));

        return true;
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Called when the pointer capture enabled state changes.
    }
}
