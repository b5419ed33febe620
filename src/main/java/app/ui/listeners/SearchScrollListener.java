package app.ui.listeners;

import com.media.id.indone.view.SearchResultActivity;

/**
 * Scroll callbacks for the search result list
 */
public class SearchScrollListener extends EndlessScrollListener {

    public final SearchResultActivity activity;

    public SearchScrollListener(SearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDragging() {
        activity.fab.b();
    }

    @Override
    public void onScrollIdle() {
        activity.fab.e();
    }

    @Override
    public void onLoadMore() {
        activity.loader.c();
    }

    @Override
    public void onScrollChanged() {

    }
}
