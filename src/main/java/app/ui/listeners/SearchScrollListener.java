/*
 * Connects EndlessScrollListener hooks to SearchResultActivity: dragging hides the floating
 * button, settling away from the top shows it, and reaching the end calls loader.loadInBackground,
 * possibly several times in a row.
 */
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
        activity.fab.hide();
    }

    @Override
    public void onScrollIdle() {
        activity.fab.show();
    }

    @Override
    public void onLoadMore() {
        activity.loader.loadInBackground();
    }

    @Override
    public void onScrollChanged() {

    }
}
