package app.news.api;

import app.news.model.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NewsApi {

    /**
     * Fetching news
     * @param url full request url
     * @return call for a {@link app.news.model.NewsResponse}
     */
    @GET
    Call<NewsResponse> fetchNews(@Url String url);
}
