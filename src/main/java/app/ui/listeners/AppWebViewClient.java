/*
 * Web client for WebViewActivity that keeps the toolbar subtitle, refresh and cancel menu items,
 * progress bar and WebView visibility in step with page loads. When adBlockEnabled is set, it
 * filters requests through AdBlocker. It also decides where each navigation goes: deep links open
 * in another app when one can handle them, and other URLs may be unwrapped using the activity's
 * redirect list before loading in the same WebView.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.web.filter.AdBlocker;
import app.web.filter.CorsResponses;

import com.media.id.indone.view.WebViewActivity;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class AppWebViewClient extends WebViewClient {

    public final WebViewActivity activity;
    /**
     * Caches AdBlocker decisions per full URL so each distinct URL is checked once; this class
     * only adds entries. A concurrent map is used because shouldInterceptRequest runs off the main
     * thread.
     */
    public final Map<String, Boolean> adDecisionCache = new ConcurrentHashMap<>();

    public AppWebViewClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageCommitVisible (WebView view, String url) {
        activity.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Objects.requireNonNull(activity.getSupportActionBar()).setSubtitle(url);
        if (activity.refreshItem != null) {
            activity.refreshItem.setVisible(true);
        }
        if (activity.cancelItem != null) {
            activity.cancelItem.setVisible(false);
        }
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The WebView stays hidden from page start until onPageCommitVisible shows it again.
        activity.webView.setVisibility(View.GONE);
        // The bar resets to 10 only when it was hidden, so a redirect during a load does not move
        // it back.
        if (activity.progressBar.getVisibility() != View.VISIBLE) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(10);
        }
        Objects.requireNonNull(activity.getSupportActionBar()).setSubtitle(url);
        if(activity.refreshItem != null) {
            activity.refreshItem.setVisible(false);
        }
        if(activity.cancelItem != null) {
            activity.cancelItem.setVisible(true);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (!activity.adBlockEnabled) {
            return super.shouldInterceptRequest(view, request);
        }

        // Block all snippet js.
        if (String.valueOf(request.getUrl()).contains("javascript:;")) {
            return AdBlocker.createEmptyResponse();
        }

        // CORS
        if ("options".equalsIgnoreCase(request.getMethod())) {
            return CorsResponses.createCorsResponse(request.getUrl().getHost());
        }

        Boolean shouldBlock;
        String url = request.getUrl().toString();
        if (!adDecisionCache.containsKey(url)) {
            shouldBlock = AdBlocker.shouldBlock(url);
            adDecisionCache.put(url, shouldBlock);
        } else {
            shouldBlock = adDecisionCache.get(url);
        }
        if (shouldBlock == null) {
            return super.shouldInterceptRequest(view, request);
        }
        return shouldBlock ? AdBlocker.createEmptyResponse() : super.shouldInterceptRequest(view, request);
    }


    /**
     *
     * @param view webview
     * @param request the request to handle
     * @return true if the url was handled here, false to let the webview load it
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = String.valueOf(request.getUrl());
        if (!url.contains("javascript:;")) {
            boolean isDeepLink = false;
            for(String allow : activity.deeplinkUrls) {
                isDeepLink = url.contains(allow);
                if(isDeepLink) {
                    break;
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(request.getUrl());
            // case for deeplink support
            if (isDeepLink && intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return true;
            }
            // case for non deeplink url
            else if (!isDeepLink || intent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    // Each entry has the form marker:separator. If the URL contains the marker,
                    // the URL-decoded text after the first separator is loaded instead, e.g. entry
                    // go:target= turns a URL containing go?target=news%2F1 into news/1. Only the
                    // first matching entry applies, and an entry with no colon stops the scan.
                    String[] redirectUrls = activity.getRedirectUrls();
                    for(String redirectUrl : redirectUrls) {
                        String[] mapRedirectUrl = redirectUrl.split(":");
                        if (mapRedirectUrl.length <= 1) {
                            break;
                        }
                        if (url.contains(mapRedirectUrl[0])) {
                            // split takes a regular expression; if the separator occurs more than
                            // once, only the text between its first and second occurrence is used.
                            String[] parts = url.split(mapRedirectUrl[1]);
                            if (parts.length > 1) {
                                url = Uri.decode(parts[1]);
                                Log.d("REDIRECT-URL","DECODED: " + url);
                            }
                            break;
                        }
                    }
                }
                catch (Exception ignore) {

                }
                view.loadUrl(url);
                return true;
            }
        }
        // unsupported javascript call or unresolvable deep link
        Toast.makeText(activity.getApplicationContext(), "aksi belum dapat didukung", Toast.LENGTH_SHORT).show();
        // Returning false lets the WebView handle javascript:; links and unhandled deep links
        // itself.
        return false;
    }

}
