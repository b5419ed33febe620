/*
 * Carries a notification's title, message, channel details and target activity. The constructor
 * turns the HTML message into plain text, using legacy mode on Android N and later, so "<b>Hi</b>
 * &amp; bye" becomes "Hi & bye"; if conversion throws, the raw HTML is kept. The constructor
 * leaves category, url and imageUrl null, and hasCategory is false for a null or empty category.
 * notificationId is static and shared by all instances.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlTextItem {

    public static int notificationId;

    public Context context;

    public Class activityClass;

    public String title;

    public String message;

    public String category;

    public String channelName;

    public String channelDescription;

    public String url;

    public String imageUrl;

    // constructor
    public HtmlTextItem(Context context, Class targetClass,
                        String title, String html, String channelName, String channelDescription) {
        this.context = context;
        this.activityClass = targetClass;
        this.title = title;
        try {
            Spanned plainSpan;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                plainSpan = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            }
            else {
                plainSpan = Html.fromHtml(html);
            }
            message = plainSpan.toString();
        }
        catch (Exception e) {
            message = html;
        }
        this.channelName = channelName;
        this.channelDescription = channelDescription;
    }

    public final boolean hasCategory() {
        return category != null && !category.isEmpty();
    }
}
