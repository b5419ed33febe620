package app.news.model;

import d.d.d.b0.c_2;

import java.util.ArrayList;

public class NewsResponse {

    @c_2("news")
    public ArrayList<NewsArticle> news;
}
