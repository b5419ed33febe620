package com.media.id.indone.network;

import d.d.d.j;

import app.news.state.FlagStore;

import f.b0;
import f.c_2;
import f.d_2;
import f.l0.f.g_2;
import f.v;

import h.a0;
import h.u;
import h.y;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class RetrofitInstance {

    // The native library must be loaded before the fields below call into it.
    static {
        System.loadLibrary("key-secret");
    }

    public static y retrofit;
    public static f.y okHttpClient;
    public static final String baseUrl = String.format(
            "%s%s", apiRoot(), apiNews()
    );
    public static final long cacheMaxAgeMillis = TimeUnit.MILLISECONDS.convert(
            2, TimeUnit.MINUTES
    );
    public static final HashMap<String, Date> requestTimestamps = new HashMap<>();

    public static y getRetrofit(c_2 cache) {
        if (okHttpClient == null) {
            f.y defaultClient = new f.y(new f.y.b_2());
            f.y.b_2 builder = new f.y.b_2(defaultClient);
            builder.y_2 = f.l0.c_2.a("timeout", 3L, TimeUnit.SECONDS);
            builder.z = f.l0.c_2.a("timeout", 3L, TimeUnit.SECONDS);
            builder.x = f.l0.c_2.a("timeout", 3L, TimeUnit.SECONDS);
            v interceptor = chain -> {
                b0 original = ((g_2) chain).f;
                b0.a_2 builder1 = original.c();
                String currentUrl = original.a.i;
                if (requestTimestamps.get(currentUrl) != null) {
                    long current = new Date().getTime();
                    if ((current - Objects.requireNonNull(requestTimestamps.get(currentUrl)).getTime()) < cacheMaxAgeMillis) {
                        boolean isShowing = FlagStore.getInstance().flags.get(currentUrl) != null &&
                                Objects.requireNonNull(FlagStore.getInstance().flags.get(currentUrl));
                        if (isShowing) {
                            String headerValue = d_2.n.toString();
                            if (headerValue.isEmpty()) {
                                builder1.c.c("Cache-Control");
                            } else {
                                builder1.c.c("Cache-Control", headerValue);
                            }
                        }
                    }
                } else {
                    requestTimestamps.put(currentUrl, new Date());
                }
                b0 request = builder1.a();
                return ((g_2) chain).a(request);
            };
            builder.e.add(interceptor);
            builder.j = cache;
            builder.k = null;
            okHttpClient = new f.y(builder);
        }
        if (retrofit == null) {
            u platform = u.a;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            String baseUrlObject = baseUrl;
            a0.a(baseUrlObject, "baseUrl == null");
            f.u baseUrlObject1 = f.u.d(baseUrlObject);
            a0.a(baseUrlObject1, "baseUrl == null");
            List<String> pathSegments = baseUrlObject1.f_4;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrlObject1);
            }
            f.y okHttpClientObject = okHttpClient;
            a0.a(okHttpClientObject, "client == null");
            a0.a(okHttpClientObject, "factory == null");
            j gson = new j();
            h.b0.a.a_2 converterFactory = new h.b0.a.a_2(gson);
            a0.a(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            Executor callbackExecutorObject = platform.a();
            List allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
            allCallAdapterFactories.addAll(platform.a(callbackExecutorObject));
            List factoriesObject1 = new ArrayList<>(
                    1 + converterFactories.size() +
                            platform.c());
            factoriesObject1.add(new h.a_2());
            factoriesObject1.addAll(converterFactories);
            factoriesObject1.addAll(platform.b());
            final List unmodifiableFactories = Collections.unmodifiableList(factoriesObject1);
            final List unmodifiableCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories);
            retrofit = new y(okHttpClientObject, baseUrlObject1, unmodifiableFactories, unmodifiableCallAdapterFactories, callbackExecutorObject, false);
        }
        return retrofit;
    }

    public static native String apiRoot();

    public static native String apiNews();

}
