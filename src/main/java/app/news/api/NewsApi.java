package app.news.api;

import app.news.model.NewsResponse;

import h.b_2;
import h.c0.d_2;
import h.c0.t;

public interface NewsApi {

    /**
     * Fetching news
     * @param from full request url
     * @return call for a {@link app.news.model.NewsResponse}
     */
    @d_2
    b_2<NewsResponse> fetchNews(@t String from);
}
