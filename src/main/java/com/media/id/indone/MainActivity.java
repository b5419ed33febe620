/*
 * Shows a paged, category-filtered news feed with native ads mixed in, fetched with Retrofit from
 * a URL whose pattern comes from native methods. onCreate builds the views, the API client and
 * pre-made snackbars, then calls loadNews for page 0. loadNews checks connectivity and sends one
 * request at a time. On success it drops pages and items it has already seen, places ads from the
 * shared AdManager list at fixed positions, and advances pageIndex. loadNativeAds refills that
 * shared ad list and starts the first page when pageIndex is 0. Static fields such as pageIndex,
 * selectedCategory, lastTopId, retryCount, progressBar and two snackbars are shared by every
 * callback, and the isLoadingNews and isLoadingAds flags block re-entry.
 */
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.content.AsyncTaskLoader;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.v.v;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.drawee.backends.pipeline.Fresco;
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

import d.d.b.a.a.i;
import d.d.b.a.a.l;
import d.d.b.a.e.r.f_2;
import d.d.b.a.h.a.ay1;

import okhttp3.Cache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    static {
        System.loadLibrary("key-secret");
    }

    /**
     * Joins the two native strings into one format pattern. loadNews fills it with the category
     * string and then the page number.
     */
    public final String newsUrlFormat = String.format("%s%s", apiRoot(), apiNews());
    /**
     * Next page to request. It rises only after a successful, non-duplicate page and goes back to
     * 0 in resetFeed. Because it is static, it outlives a recreated activity.
     */
    public static int pageIndex = 0;
    /**
     * Value placed into the request URL, so it is already URL-ready (for example "sepak%20bola").
     * "all" is the home feed.
     */
    public static String selectedCategory = "all";
    public static String selectedCategoryTitle = "Terbaru";
    /**
     * Id of the first article of the last page-0 response. An empty string means nothing is
     * recorded, so the next response is accepted. A response whose first id equals this value is
     * ignored.
     */
    public static String lastTopId;

    public static Snackbar noConnectionSnackbar;
    public static Snackbar connectedSnackbar;
    public Snackbar unstableSnackbar;
    public Snackbar noMoreNewsSnackbar;
    public Snackbar backPressSnackbar;

    /**
     * Ids already placed in the feed, used to skip repeats across pages. Only articles with a
     * non-empty title are recorded.
     */
    public final HashMap<String, Boolean> shownIds = new HashMap<>();
    /**
     * Holds NewsEntry objects and native ad objects in display order. Ads are inserted by index,
     * so later indexes shift by one for each ad.
     */
    public final List<Object> newsItems = new ArrayList<>();

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public NewsApi newsApi;
    public FirebaseAnalytics firebaseAnalytics;
    public FloatingActionButton fab;
    public static ProgressBar progressBar;
    public NewsAdapter newsAdapter;

    /**
     * Set up in onCreate. When a smooth scroll finishes, it expands the app bar and reloads page
     * 0.
     */
    public RecyclerView.SmoothScroller scrollHelper;
    public ConnectivityManager connectivityManager;
    public InternetConnectorReceiver connectivityReceiver;
    public AsyncTaskLoader refreshLoader;
    public boolean backPressedOnce;
    public Toolbar toolbar;
    public CoordinatorLayout coordinatorLayout;
    public DrawerLayout drawerLayout;
    public AppBarLayout appBarLayout;

    public Call<NewsResponse> newsCall;
    public d.d.b.a.a.c_2 adLoader;
    /**
     * Counts failed news calls. onFailure retries while it is below 3, and loadNativeAds treats a
     * value of 3 as a reason to skip a reload. Successful pages and both ad callbacks reset it to
     * 0.
     */
    public static int retryCount = 0;
    /**
     * Time in epoch milliseconds of the last finished ad load. onCreate sets it so the first
     * expiry comes one hour after start.
     */
    public long lastAdTime;
    /**
     * Number of ads placed so far. insertAdIntoList uses it as its round-robin cursor, and
     * resetFeed zeroes it.
     */
    public int insertedAdCount = 0;
    /**
     * 3600 seconds converted to milliseconds gives 3,600,000 ms, the age after which isAdExpired
     * reports true.
     */
    public final long adIntervalMs = TimeUnit.MILLISECONDS.convert(3600, TimeUnit.SECONDS);
    public boolean isLoadingNews = false;
    public boolean isLoadingAds = false;
    /**
     * Starts at 2, the count that callers request. After each load it holds the number of ads
     * stored, and loadNews compares the current stock against it to decide whether to refill.
     */
    public int loadedAdCount = 2;


    public static i interstitialAd;
    public static final String interstitialAdId = adMobInterstitialID();

    public SearchView searchView;

    public static native String apiRoot();

    public static native String apiNews();

    public static native String adMobInterstitialID();

    /**
     * Requests one page for selectedCategory and merges it into newsItems. The `from` tag is only
     * logged. Calls made while a request is in flight are dropped, not queued.
     */
    public final void loadNews(int page, String from) {
        // An empty feed means any stored top id is stale. Clearing it keeps the first response
        // from being rejected as a duplicate.
        if (newsItems.size() == 0) {
            lastTopId = "";
        }
        if (isLoadingNews) {
            Log.d("CALL-API","IS CALL NEWS API source " + from);
            return;
        }

        // Fails when no network reports internet capability. It shows an indefinite retry snackbar
        // and sends no request.
        if (!hasInternetConnection()) {
            progressBar.setVisibility(View.GONE);
            noConnectionSnackbar = createRetrySnackbar("tidak terhubung internet");
            noConnectionSnackbar.show();
            return;
        }

        // Also requires nonzero bandwidth estimates (see hasStableInternet). A connected but idle
        // link stops here with the unstable snackbar.
        if (!hasStableInternet()) {
            progressBar.setVisibility(View.GONE);
            unstableSnackbar = createRetrySnackbar("internet tidak stabil");
            unstableSnackbar.show();
            return;
        }
        Log.d("CALL-API","INIT " + page + " "+ selectedCategory);
        progressBar.setVisibility(View.VISIBLE);
        // For example, category "ekonomi" and page 2 are substituted into newsUrlFormat in that
        // order.
        newsCall = newsApi.fetchNews(String.format(newsUrlFormat, selectedCategory, page));
        // Set only after the call is created and cleared first thing in both callbacks. The guard
        // above therefore covers exactly the time a request is in flight.
        isLoadingNews = true;

        newsCall.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onFailure(@NonNull Call<NewsResponse> call, @NonNull Throwable t) {
                isLoadingNews = false;
                Log.d("CALL-API","FAILURE");
                progressBar.setVisibility(View.GONE);
                // The retry uses pageIndex, not the page argument. The count is bumped after
                // loadNews returns, which happens before any callback fires. Starting from 0,
                // three failures retry and raise the count to 3, and the fourth failure shows the
                // unstable snackbar.
                if (retryCount < 3) {
                    loadNews(pageIndex, "AD ON FAILURE");
                    retryCount++;
                } else {
                    unstableSnackbar = createRetrySnackbar("internet tidak stabil");
                    unstableSnackbar.show();
                }

            }

            @Override
            public void onResponse(@NonNull Call<NewsResponse> call,
                          @NonNull Response<NewsResponse> response) {
                String logMessage = "NOT SUCCESS";
                isLoadingNews = false;
                progressBar.setVisibility(View.GONE);

                // Non-success responses skip all processing and only log "NOT SUCCESS". A
                // successful response with a null body throws here.
                if (response.isSuccessful()) {
                    ArrayList<NewsArticle> news = Objects.requireNonNull(
                            response.body()).news;

                    // An empty page leaves pageIndex unchanged, so the next load asks for the same
                    // page again.
                    if (news.isEmpty()) {
                        noMoreNewsSnackbar = Snackbar.make(coordinatorLayout, "tidak ada berita lagi", Snackbar.LENGTH_SHORT);
                        noMoreNewsSnackbar.setAction("tutup", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noMoreNewsSnackbar.dismiss();
                            }
                        });
                        noMoreNewsSnackbar.show();
                        return;
                    }

                    // Marks the fetched request URL as true in the shared FlagStore singleton's
                    // flags map.
                    FlagStore flagStore = FlagStore.getInstance();
                    String url = call.request().url().toString();
                    flagStore.flags.put(url, true);

                    // Jangan tampilkan iklan dan item yang duplikat.
                    if ("".equals(lastTopId) || !news.get(0).id.equals(lastTopId)) {

                        // Halaman pertama: catat berita teratas lalu kosongkan feed.
                        if (page == 0) {
                            // Only page 0 records the top id. Later pages are accepted while their
                            // first id differs from it, and a refresh that returns the same first
                            // article falls to the EQUAL branch, leaving the feed untouched.
                            lastTopId = news.get(0).id;
                            // Clears the feed before the new first page is added. resetFeed zeroes
                            // pageIndex, which the increment below then makes 1.
                            resetFeed(MainActivity.this);
                        }

                        final List<d.d.b.a.a.n.j> ads = AdManager.getInstance().ads;
                        // Insertion starts at the end of the current list, and each added ad or
                        // article moves this cursor forward by one.
                        int currentPosition = newsItems.size();


                        for (NewsArticle item : news) {
                            // Skips articles already shown. Skipping does not advance the cursor,
                            // so no ad slot is taken by them.
                            if (shownIds.get(item.id) != null) {
                                continue;
                            }

                            // Ad slots are index 2, index 7, and every multiple of 5 above 10; the
                            // two clauses together cover 15, 20, 25 and so on. The slot is checked
                            // before the article is added, so the ad takes that index and the
                            // article follows it. Index 10 is not a slot, because both clauses
                            // need a position above 10.
                            if (ads.size() >  0 &&
                                    (currentPosition == 2 || currentPosition == 7 || (currentPosition > 10 && currentPosition % 5 == 0 && currentPosition % 10 != 0) || (currentPosition > 10 && currentPosition % 10 == 0))) {
                                // The returned position equals the input when no ad was added. In
                                // that case the article takes the slot itself.
                                currentPosition = insertAdIntoList(ads, currentPosition);
                            }

                            // Copies the fields into a fresh NewsEntry. A null title becomes ""
                            // and other titles are trimmed.
                            NewsArticle entry = new NewsEntry();
                            entry.summary = item.summary;
                            entry.image = item.image;
                            entry.category = item.category;
                            entry.id = item.id;
                            entry.title = (item.getTitle() != null) ? item.getTitle().trim() : "";
                            entry.source = item.source;
                            entry.createdAt = item.createdAt;
                            entry.url = item.url;
                            newsItems.add(currentPosition,entry);
                            currentPosition++;
                            // Untitled articles are added but not recorded, so the same untitled
                            // article can appear again on a later page.
                            if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                                shownIds.put(item.id, true);
                            }
                        }

                        // Ads and articles may be inserted at several indexes, so the whole data
                        // set is reported as changed instead of a single range.
                        newsAdapter.notifyDataSetChanged();

                        // Refills ads when the stock has fallen below the last loaded count or is
                        // more than an hour old, but only while AdManager reports adReady.
                        if ((AdManager.getInstance().ads.size() < loadedAdCount|| isAdExpired(lastAdTime)) && AdManager.getInstance().adReady) {
                            loadNativeAds(2);
                        }

                        pageIndex++;
                        retryCount = 0;
                        // These three snackbars are created in onCreate before the first load, so
                        // they exist here. Any one still on screen is hidden once a page arrives.
                        if (noConnectionSnackbar.isShown()) {
                            noConnectionSnackbar.dismiss();
                        }

                        if (connectedSnackbar.isShown()) {
                            connectedSnackbar.dismiss();
                        }

                        if (unstableSnackbar.isShown()) {
                            unstableSnackbar.dismiss();
                        }

                        logMessage = "GET NEWS " + news.size() ;
                    } else {
                        logMessage = "EQUAL " + lastTopId;
                    }
                }

                Log.d("CALL-API", logMessage);
            }
        });
    }

    /**
     * With ads in stock, reloads page 0 directly. If the stock is empty but adReady is set, it
     * loads ads first, and the ad callbacks then request news. Otherwise it loads page 0 with no
     * ads.
     */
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
    /**
     * Static so it can be called from any MainActivity reference. It clears the adapter's items,
     * shownIds, the ad cursor and pageIndex. lastTopId is left alone and is replaced by the next
     * page-0 response.
     */
    public static void resetFeed( MainActivity self) {
        self.insertedAdCount = 0;
        pageIndex = 0;
        self.shownIds.clear();
        self.newsAdapter.items.clear();
        self.newsAdapter.notifyDataSetChanged();
    }

    /**
     * Example: with lastAdTime one hour plus 1 ms ago, the elapsed value is 3,600,001, which
     * exceeds 3,600,000, so the method returns true. At exactly one hour it returns false.
     */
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
        // Picks ads in turn using insertedAdCount modulo the stock size. For example, 2 ads with a
        // count of 3 gives index 1. The method returns the index just past whatever it placed.
        int adsSize = ads.size();
        if (adsSize == 0) {
            return position;
        }
        d.d.b.a.a.n.j ad = ads.get(insertedAdCount % adsSize);

        // Skip an ad that has no content.
        if (ad != null && ad.e() == null) {
            // The cursor is not advanced here, so the same ad index is tried again at the next
            // slot.
            return position;
        }

        newsItems.add(position,ad);
        insertedAdCount++;
        position++;
        return position;
    }

    /**
     * Builds an indefinite snackbar whose action retries the current pageIndex when ads are in
     * stock. Otherwise it requests ads if adReady is set, and the ad callbacks then continue to
     * the news load.
     */
    public final Snackbar createRetrySnackbar(String title) {
        Snackbar snackbar =  Snackbar.make(coordinatorLayout,  title,
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("coba lagi", new View.OnClickListener() {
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
        return snackbar;
    }

    /**
     * Requests numTotalAds native ads, and the loader callbacks rebuild the shared AdManager list.
     * Every early return clears isLoadingAds, so a later call can try again.
     */
    public final void loadNativeAds(int numTotalAds) {
        if (isLoadingAds) {
            return;
        }

        isLoadingAds = true;

        if (!hasInternetConnection()) {
            progressBar.setVisibility(View.GONE);
            noConnectionSnackbar = createRetrySnackbar("tidak terhubung internet");
            noConnectionSnackbar.show();
            isLoadingAds = false;
            return;
        }

        if (!hasStableInternet()) {
            progressBar.setVisibility(View.GONE);

            unstableSnackbar = createRetrySnackbar("internet tidak stabil");
            unstableSnackbar.show();
            isLoadingAds = false;
            return;
        }

        // Skips a reload when retries are used up or 5 or more ads are stored, as long as the last
        // load is under an hour old. For example, 5 ads loaded 30 minutes ago return here, while
        // after 61 minutes a new load goes ahead.
        if (retryCount == 3 || AdManager.getInstance().ads.size() >= 5) {
            if (!isAdExpired(lastAdTime)) {
                isLoadingAds = false;
                return;
            }
        }
        // Collects this batch keyed by each ad's d() value, so two ads with equal keys keep only
        // the later one.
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

                // The shared list is replaced, not appended to, so it ends up holding only this
                // batch.
                AdManager.getInstance().ads.clear();
                // There are no longer any ad loads in progress, proceed to processing ads.
                for (Object ad : adsById.values()) {
                    d.d.b.a.a.n.j nativeAd2 = (d.d.b.a.a.n.j)ad;
                    AdManager.getInstance().ads.add(nativeAd2);
                    boolean isWide =  nativeAd2.e().a() > 1.0;

                    if (!isWide) {
                        AdManager.getInstance().setAdReady(true);
                    }
                }

                // Whatever adReady the loop set, it is overwritten just below: it becomes true
                // exactly when at least one ad is stored.
                loadedAdCount = AdManager.getInstance().ads.size();

                if (AdManager.getInstance().ads.size() < 1  ) {
                    AdManager.getInstance().adReady = false;
                } else {
                    AdManager.getInstance().adReady = true;
                }

                retryCount = 0;
                // News is started from here only for the first page. This lets reloadList and the
                // retry snackbar show the first page once ads are available.
                if (pageIndex == 0) {
                    loadNews(pageIndex, "ON SUCCESS AD LOAD");
                }
                // Restarts the one-hour expiry window that isAdExpired measures.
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

        // On ad failure, the feed still loads without ads. adReady is cleared, so reloadList and
        // later refill checks stop requesting ads until a successful load sets it again.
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
        // adLoader must be assigned before the load starts on the next line, because the per-ad
        // callback reads it.
        adLoader = builder.a();
        adLoader.a(CreateAdRequest.getInstance().createAdRequest(), numTotalAds);
    }



    /**
     * Exits only on a second back press within 2000 ms. The first press shows a hint and arms
     * backPressedOnce, and a delayed task disarms it.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        backPressSnackbar = Snackbar.make(coordinatorLayout,"tekan sekali lagi untuk keluar", Snackbar.LENGTH_SHORT);
        backPressSnackbar.show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before anything else so ads count as fresh for the first hour, which keeps loadNews
        // and onResume from refilling them at once.
        lastAdTime =  (new Date()).getTime();
        super.onCreate(savedInstanceState);

        // An exception anywhere in the status lookup is caught by the outer catch, which runs the
        // same initialization call as the null-status branch.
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
                v.a(this, getString(R.string.admob_app_id));

            }
        } catch (Exception e) {
            // Not initialised yet: the status check throws before the call above is reached.
            v.a(this, getString(R.string.admob_app_id));
        }

        // Must be set before the first loadNews at the end of onCreate, because both connectivity
        // checks read it.
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        connectivityReceiver = new InternetConnectorReceiver();
        firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        Bundle firebaseBundle = new Bundle();
        Date date = new Date();
        firebaseBundle.putString("start_date", date.toString());
        firebaseBundle.putString("content_type", "main_screen");
        firebaseAnalytics.logEvent("app_open", firebaseBundle);

        FacebookSdk.setAutoInitEnabled(true);

        FacebookSdk.fullyInitialize();

        FacebookSdk.setAutoLogAppEventsEnabled(true);
        ActivityLifecycleTracker.startTracking((Application) FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationId());
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);

        // Must run before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_main);


        swipeRefreshLayout = findViewById(R.id.swiperefresh_list_news);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#009688"));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                // The swipe spinner is hidden at once; progressBar shows the loading state
                // instead.
                swipeRefreshLayout.setRefreshing(false);
                reloadList();

            }
        });

        // Static and shared with the network callbacks, which hide it when a request ends.
        progressBar = findViewById(R.id.progressbar_main);
        progressBar.setVisibility(View.VISIBLE);

        appBarLayout = findViewById(R.id.app_bar_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(drawerToggle);
        // Every snackbar is anchored to this view, so it must be found before the snackbars are
        // created further down.
        coordinatorLayout = findViewById(R.id.coordinator);

        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        navigationView.setCheckedItem(R.id.nav_home);

        // These statics survive activity recreation within the process, so they are reset to the
        // home category here.
        selectedCategory = "all";
        selectedCategoryTitle = "Terbaru";
        lastTopId = "";

        Objects.requireNonNull(getSupportActionBar()).setTitle(selectedCategoryTitle);
        Fresco.initialize(this);
        // The interstitial is created only when the remote config flag is on. Otherwise the static
        // field keeps whatever value it already had.
        if (RemoteConfigHolder.getInstance().getRemoteConfig().a("IS_WEB_VIEW_INTERESTITIAL_ENABLED")) {
            interstitialAd = new i(this);
            interstitialAd.a(interstitialAdId);
            interstitialAd.a(CreateAdRequest.getInstance().createAdRequest());
            interstitialAd.a.a(true);

        }

        recyclerView = findViewById(R.id.recycler_view_news_list);
        recyclerView.setAnimation(null);
        // Linear Layout Manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter renders newsItems, the same list that loadNews fills by index.
        newsAdapter = new NewsAdapter(newsItems);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addOnScrollListener(new ScrollListener(this));

        // SNAP_TO_START aligns the target item with the top of the list. onStop runs when the
        // scroll ends and reloads page 0.
        this.scrollHelper = new LinearSmoothScroller(getApplicationContext()){

            @Override
            public void onStop()
            {
                appBarLayout.setExpanded(true, true);
                loadNews(0, "OM BACK PRESSED TO REFRESH ON TOP");
                super.onStop();
            }

            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };

        fab = findViewById(R.id.fab);
        fab.hide();
        fab.setOnClickListener(new ScrollToTopListener(this));

        // Uses a 2 * 1024 * 1024 = 2,097,152-byte OkHttp disk cache in the app cache directory.
        newsApi = RetrofitInstance.getRetrofit(new Cache(this.getCacheDir(), 2 * 1024 * 1024)).create(NewsApi.class);

        // Created ahead of the first load so the dismissal checks in loadNews find existing
        // snackbars. This must come after coordinatorLayout is found.
        noConnectionSnackbar  = createRetrySnackbar("tidak terhubung internet");
        connectedSnackbar = createRetrySnackbar("sudah terhubung internet");
        unstableSnackbar = createRetrySnackbar("internet tidak stabil");
        noMoreNewsSnackbar = Snackbar.make(coordinatorLayout,"tidak ada berita lagi", Snackbar.LENGTH_SHORT);

        loadNews(0, "INIT FIRST TIME");

        // onNavigationItemSelected calls loadInBackground directly, so the reset, the title change
        // and the reload run synchronously on the caller's thread.
        refreshLoader = new AsyncTaskLoader(getApplicationContext()) {
            @Override
            public Object loadInBackground() {
                resetFeed(MainActivity.this);

                Objects.requireNonNull(MainActivity.this.getSupportActionBar()).setTitle(selectedCategoryTitle);
                reloadList();
                return new Object();
            }
        };

        refreshLoader.setUpdateThrottle(1L);

        backPressedOnce = false;


        // Creates the shared NewsEventLogger lazily before subscribing it to both topics.
        if (NewsEventLogger.instance == null) {
            NewsEventLogger.instance = new NewsEventLogger();
        }
        NewsEventLogger.instance.subscribeToHotNews();

        if (NewsEventLogger.instance == null) {
            NewsEventLogger.instance = new NewsEventLogger();
        }
        NewsEventLogger.instance.subscribeToRegularNews();

        AppEventsLogger facebookLogger = AppEventsLogger.newLogger(this);
        facebookLogger.logEvent("fb_mobile_content_view", null);
    }

    /**
     * Empties the feed and releases each stored ad before clearing the shared list. A later
     * activity then starts with no stock, so reloadList goes through adReady to decide whether to
     * fetch ads.
     */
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

    /**
     * The connectivity receiver is registered on each resume and unregistered in onPause, so the
     * two calls stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (toolbar != null) {
            toolbar.collapseActionView();
        }
        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        // A "category" extra is removed once handled, so a later resume does not repeat this reset
        // to the home feed.
        if (getIntent().getExtras() != null && getIntent().getExtras().size() > 0 && !TextUtils.isEmpty(getIntent().getExtras().getString("category"))) {
            getIntent().removeExtra("category");
            selectedCategory = "all";
            Objects.requireNonNull(getSupportActionBar()).setTitle("Terbaru");
            Objects.requireNonNull(appBarLayout).setExpanded(true,true);
            onOptionsItemSelected(((NavigationView) findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home));
            reloadList();
        } else {
            // Refreshes ads after more than an hour away, but only if the last attempt left
            // adReady set.
            if (isAdExpired(lastAdTime) && AdManager.getInstance().adReady) {
                Log.d("CALL-API","ON RESUMT IS MORE THAN 45 MINS" + isAdExpired(lastAdTime));
                loadNativeAds(2);
            }

            // When the feed already has items, the current category is mapped back to its drawer
            // item, using the same strings that onNavigationItemSelected assigns. Any other value
            // maps to home.
            if (shownIds.size() > 0) {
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
                onOptionsItemSelected(((NavigationView) findViewById(R.id.nav_view)).getMenu().findItem(selectMenuItem));
            } else {
                // An empty feed is rebuilt through reloadList, which decides whether ads come
                // first.
                reloadList();
            }
        }
    }

    @Override
    public void onPause() {
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    /**
     * Returns true on the first network that reports internet capability, and false when there are
     * none. A network with null capabilities throws here.
     */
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

    /**
     * Like hasInternetConnection, but both the downstream and upstream bandwidth estimates must
     * also be above 0 on the same network.
     */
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

    /**
     * Maps the drawer item to a title and a URL category. Unknown ids fall back to
     * "Terbaru"/"all". Choosing the current category only closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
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
        drawerLayout.closeDrawer(Gravity.START);

        // Returns before any reset, so reselecting a category keeps the feed and scroll position.
        if (oldCategory.equals(selectedCategory)) {
            return true;
        }

        Bundle bundle = new Bundle();
        bundle.putString("content", selectedCategory);
        bundle.putString("content_type", "selected_category");
        firebaseAnalytics.logEvent("select_content", bundle);

        if (fab.isShown()) {
            fab.hide();
        }
        // Cleared so the new category's first page is not compared against the old category's top
        // id.
        lastTopId = "";
        newsAdapter.logEvent(selectedCategory);

        appBarLayout.setExpanded(true, true);

        if (noConnectionSnackbar != null && noConnectionSnackbar.isShown()) {
            noConnectionSnackbar.dismiss();
        }
        if (connectedSnackbar != null && connectedSnackbar.isShown()) {
            connectedSnackbar.dismiss();
        }
        if (backPressSnackbar != null && backPressSnackbar.isShown()) {
            backPressSnackbar.dismiss();
        }
        if (noMoreNewsSnackbar != null && noMoreNewsSnackbar.isShown()) {
            noMoreNewsSnackbar.dismiss();
        }
        if (unstableSnackbar != null && unstableSnackbar.isShown()) {
            unstableSnackbar.dismiss();
        }

        // The loader resets the feed and calls reloadList, which loads page 0 of the newly
        // selected category.
        refreshLoader.loadInBackground();
        return true;
    }
    /**
     * Connects the toolbar search view to the searchable configuration of SearchResultActivity.
     */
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


    /**
     * Empty override with no behavior.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Called when the pointer capture enabled state changes.
    }
}
