/*
 * Lazily builds one OkHttp client and one Retrofit instance, shared through static fields, with
 * the base URL joined from two strings in the native library. The client's interceptor records
 * when each URL started its current 2-minute window. A repeat request inside that window is forced
 * to the cache only when FlagStore marks that URL true. The Cache argument is used only by the
 * call that first builds the client, and later calls ignore it.
 */
package com.media.id.indone.network;

import com.google.gson.Gson;

import app.news.state.FlagStore;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class RetrofitInstance {

    // The native library must be loaded before the fields below call into it.
    static {
        System.loadLibrary("key-secret");
    }

    public static Retrofit retrofit;
    public static OkHttpClient okHttpClient;
    /**
     * Joins apiRoot then apiNews. Retrofit's builder throws if the joined URL does not end with a
     * slash.
     */
    public static final String baseUrl = String.format(
            "%s%s", apiRoot(), apiNews()
    );
    /**
     * Two minutes converted to milliseconds, which is 120000.
     */
    public static final long cacheMaxAgeMillis = TimeUnit.MILLISECONDS.convert(
            2, TimeUnit.MINUTES
    );
    /**
     * Maps each full request URL, query included, to the start of its current window. The map is
     * concurrent because OkHttp may run the interceptor on several threads at once.
     */
    public static final Map<String, Date> requestTimestamps = new ConcurrentHashMap<>();

    public static Retrofit getRetrofit(Cache cache) {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.readTimeout(3L, TimeUnit.SECONDS);
            builder.writeTimeout(3L, TimeUnit.SECONDS);
            builder.connectTimeout(3L, TimeUnit.SECONDS);
            Interceptor interceptor = chain -> {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                String currentUrl = original.url().toString();
                if (requestTimestamps.get(currentUrl) != null) {
                    long current = new Date().getTime();
                    // Example: a URL stamped at t=0 and requested again at 90000 ms is inside the
                    // 120000 ms window and keeps its stamp. At 130000 ms it falls to the else
                    // branch and gets a new stamp.
                    if ((current - Objects.requireNonNull(requestTimestamps.get(currentUrl)).getTime()) < cacheMaxAgeMillis) {
                        // A missing flag counts as false, so the request goes out normally.
                        boolean isShowing = FlagStore.getInstance().flags.get(currentUrl) != null &&
                                Objects.requireNonNull(FlagStore.getInstance().flags.get(currentUrl));
                        if (isShowing) {
                            // With FORCE_CACHE, OkHttp answers from the cache or returns a 504
                            // response without using the network.
                            requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
                        }
                    } else {
                        // older than the cache window: this request starts a new one
                        requestTimestamps.put(currentUrl, new Date());
                    }
                } else {
                    requestTimestamps.put(currentUrl, new Date());
                }
                Request request = requestBuilder.build();
                return chain.proceed(request);
            };
            builder.addInterceptor(interceptor);
            builder.cache(cache);
            okHttpClient = builder.build();
        }
        if (retrofit == null) {
            Gson gson = new Gson();
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson)).build();
        }
        return retrofit;
    }

    public static native String apiRoot();

    public static native String apiNews();

}
