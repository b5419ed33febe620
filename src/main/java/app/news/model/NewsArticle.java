/*
 * Gson model for one news item that maps JSON keys such as from and resume onto fields with other
 * names; getTitle trims the stored title in place, so "  Headline " becomes "Headline", and a null
 * title stays null.
 */
package app.news.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class NewsArticle {

    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("from")
    public String source;

    @SerializedName("category")
    public String category;

    @SerializedName("ID")
    public String id;

    @SerializedName("image")
    public String image;

    @SerializedName("resume")
    public String summary;

    public String getTitle() {
        if (title != null) {
            title = title.trim();
        }
        return title;
    }
}
