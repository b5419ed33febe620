package app.ui.listeners;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlTextItem {

    public static int counter;

    public Context context;

    public Class targetClass;

    public String title;

    public String plainText;

    public String badgeText;

    public String subtitle;

    public String detail;

    public String link;

    public String imageUrl;

    // constructor
    public HtmlTextItem(Context context, Class targetClass,
                        String title, String html, String category, String publishedAt) {
        this.context = context;
        this.targetClass = targetClass;
        this.title = title;
        try {
            Spanned plainSpan;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                plainSpan = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            }
            else {
                plainSpan = Html.fromHtml(html);
            }
            plainText = plainSpan.toString();
        }
        catch (Exception e) {
            plainText = html;
        }
        this.subtitle = category;
        this.detail = publishedAt;
    }

    public final boolean hasBadgeText() {
        return badgeText != null && !badgeText.isEmpty();
    }
}
