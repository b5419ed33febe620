/*
 * Keeps a static set of blocked hosts, filled from a bundled asset file and a semicolon-separated
 * remote-config value. It decides whether a URL should be blocked by a keyword or by its host and
 * parent domains. createEmptyResponse supplies the empty body that AppWebViewClient returns in
 * place of a blocked request.
 */
package app.web.filter;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import app.config.remote.RemoteConfigHolder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdBlocker {
    public static final Set<String> blockedHosts = new HashSet<>();

    public static void loadBlockList(Context context) throws IOException {
        // Each asset line is added as it is, one host per line, with no trimming or comment
        // handling.
        InputStream inputStream = context.getAssets().open("pgl.yoyo.org.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String host;
        while ((host = reader.readLine()) != null) {
            blockedHosts.add(host);
        }
        String remoteBlock = RemoteConfigHolder.getInstance().getRemoteConfig().b("EASY_LIST_AD_BLOCK");
        // A value such as x;y adds x and y; an empty value adds an empty string, which
        // isBlockedHost never matches.
        blockedHosts.addAll(Arrays.asList(remoteBlock.split(";")));
        reader.close();
        inputStream.close();
    }

    public static void loadBlockListAsync(final Context context) {
        // Until this finishes, the set is incomplete, so earlier requests are checked against
        // fewer hosts; an IOException only prints a stack trace.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    loadBlockList(context);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    public static boolean shouldBlock(String url) {
        Uri uri = Uri.parse(url);
        String host = uri != null ? uri.getHost() : "";
        // Keyword based matching.

        boolean adByKeyword = url.toLowerCase()
                .contains("banner");

        // Host based matching.
        boolean adByHost = isBlockedHost(host);

        return (adByKeyword || adByHost);
    }

    public static boolean isBlockedHost(String host) {

        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Check exact host and its super-domains for a match.
        int index = host.indexOf('.');
        if (index >= 0) {
            // If this domain is blocked or if a super-domain is blocked.
            if (blockedHosts.contains(host) ||
                    (index + 1 < host.length() &&
                            isBlockedHost(host.substring(index + 1)))) {
                return true;
            }
        }

        return false;
    }

    @TargetApi(11)
    public static WebResourceResponse createEmptyResponse() {
        return new WebResourceResponse("text/plain", "utf-8", (new ByteArrayInputStream("".getBytes())));
    }
}
