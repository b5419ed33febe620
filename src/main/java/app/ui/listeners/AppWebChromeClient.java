/*
 * Chrome client for WebViewActivity that suppresses page dialogs and permission prompts, maps load
 * progress onto the activity's progress bar, and shows fullscreen custom views such as video by
 * adding them to the window's decor view. It shares customView and customViewContainer with the
 * activity. onHideCustomView relies on the callback stored by onShowCustomView, so the two must
 * come in that order.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.media.id.indone.view.WebViewActivity;

public class AppWebChromeClient extends WebChromeClient {

    public final WebViewActivity activity;
    public CustomViewCallback customViewCallback;

    public AppWebChromeClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Cancelling and returning true means no dialog appears and the page's alert simply
        // returns.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // The page's confirm call gets a cancelled result, that is false, without any user input.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.cancel();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Every site permission request, such as camera or microphone, is refused.
        request.deny();
        super.onPermissionRequest(request);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Mapping examples: 5 shows 7, 50 shows 53, and anything from 95 up shows 98, so this
        // method never sets the bar above 98; AppWebViewClient hides it when the page finishes.
        super.onProgressChanged(view, newProgress);
        // internal increase for fake progress
        if (newProgress < 9) {
            activity.progressBar.setProgress(newProgress + 2);
        }
        else if (newProgress >= 95) {
            activity.progressBar.setProgress(98);
        }
        else {
            activity.progressBar.setProgress(newProgress + 3);
        }
    }

    @Override
    public void onShowCustomView(android.view.View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // update
        customViewCallback = callback;
        activity.customView = view;
        // hide everything until full screen
        activity.customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The decor view is stored so the view can cover the whole window and be removed from the
        // same parent in onHideCustomView.
        activity.customViewContainer = (FrameLayout) activity.getWindow().getDecorView();
        // pass layout parameters to view
        FrameLayout.LayoutParams paramsOfView = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        activity.customViewContainer.addView(activity.customView, paramsOfView);
        // finally show
        activity.customViewContainer.setSystemUiVisibility(0);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Returns no poster while no custom view is showing; otherwise decodes a bitmap from a
        // fixed resource ID.
        if (activity.customView == null) {
            return null;
        }
        return BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), 2130837573);
    }

    @Override
    public void onHideCustomView() {
        ((FrameLayout) activity.getWindow().getDecorView()).removeView(activity.customView);
        // Cleared so the next onShowCustomView is accepted instead of dismissed.
        activity.customView = null;
        // call this to end the full screen playback of video
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }
}
