package app.news.model;

import d.d.d.b0.c_2;

@SuppressWarnings("CanBeFinal")
public class NewsArticle {

    @c_2("url")
    public String url;

    @c_2("title")
    public String title;

    @c_2("created_at")
    public String createdAt;

    @c_2("from")
    public String source;

    @c_2("category")
    public String category;

    @c_2("ID")
    public String id;

    @c_2("image")
    public String image;

    @c_2("resume")
    public String summary;

    public String getTitle() {
        if (title != null) {
            title = title.trim();
        }
        return title;
    }
}
