/*
 * On click, scrolls the search results back to the top, hides the activity's floating button and
 * shows a snackbar stored in activity.emptySnackbar.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.media.id.indone.view.SearchResultActivity;

import java.util.Objects;

public class ScrollToTopClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;
    public final RecyclerView.SmoothScroller scroller;

    public ScrollToTopClickListener(SearchResultActivity activity, RecyclerView.SmoothScroller scroller) {
        this.activity = activity;
        this.scroller = scroller;
    }

    @Override
    public void onClick(View v) {
        LinearLayoutManager lm = (LinearLayoutManager) Objects.requireNonNull(activity.recyclerView.getLayoutManager());
        int posAt = lm.findFirstVisibleItemPosition();
        // From far down the list, for example first visible item 150, it first jumps to position
        // 10 without animation so the smooth scroll covers only about ten items; at position 20 or
        // less it animates the whole way.
        if (posAt > 20) {
            activity.recyclerView.getLayoutManager().scrollToPosition(10);
            scroller.setTargetPosition(0);
        }
        else {
            scroller.setTargetPosition(0);
        }
        activity.recyclerView.getLayoutManager().startSmoothScroll(scroller);
        activity.fab.hide();
        activity.emptySnackbar = SearchResultActivity.makeSnackbar(activity, "kembali ke atas", Snackbar.LENGTH_SHORT);
        activity.emptySnackbar.show();
    }
}
