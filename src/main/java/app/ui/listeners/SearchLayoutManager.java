/*
 * A smooth scroller, not a layout manager, that brings its target item to the top of the list; the
 * activity argument is not kept.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.media.id.indone.view.SearchResultActivity;

public class SearchLayoutManager extends LinearSmoothScroller {

    public SearchLayoutManager(SearchResultActivity searchResultActivity, Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

}
