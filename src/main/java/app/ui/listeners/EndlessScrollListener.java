/*
 * Base RecyclerView scroll listener that turns scroll events into four hooks for subclasses. It
 * casts the layout manager to LinearLayoutManager, so the list must use one.
 */
package app.ui.listeners;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Scroll listener for a list
 * Used to register callback handlers
 * for scroll event
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onDragging();

    public abstract void onScrollIdle();

    public abstract void onLoadMore();

    public abstract void onScrollChanged();



    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager lm = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
        int posAt = lm.findFirstVisibleItemPosition();
        // first visible position is valid
        boolean hasFirstVisible = posAt == 0 || posAt > 0;

        // if user starts dragging
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && hasFirstVisible) {
            this.onDragging();
        }
        // when scrolling has settled away from the top
        if (newState == RecyclerView.SCROLL_STATE_IDLE && posAt > 0) {
            this.onScrollIdle();
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        this.onScrollChanged();
        int totalItem = Objects.requireNonNull(rv.getLayoutManager()).getItemCount();
        int childCount = rv.getChildCount();
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        int posAt = lm.findFirstVisibleItemPosition();
        // Fires when visible children plus the first visible position reach the item count: 20
        // items with 5 children from position 15 gives 20. It fires again on every scroll event
        // there, so onLoadMore must tolerate repeats. An empty list compares -1 with 0 and never
        // fires.
        if (childCount + posAt >= totalItem) {
            this.onLoadMore();
        }
        Log.d("ON-POSITION","POS: "+ posAt);
    }
}
