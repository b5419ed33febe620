/*
 * Gson wrapper whose news JSON array fills a NewsArticle list.
 */
package app.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsResponse {

    @SerializedName("news")
    public ArrayList<NewsArticle> news;
}
