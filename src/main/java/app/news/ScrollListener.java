/*
 * Connects an endless-scroll list to the main activity: reaching the end loads another page, any
 * scroll may dismiss connection snackbars, and the floating button hides while dragging.
 */
package app.news;

import com.media.id.indone.MainActivity;

import app.ui.listeners.EndlessScrollListener;

public class ScrollListener extends EndlessScrollListener {
  public final MainActivity activity;

  public ScrollListener(MainActivity activity) {
    this.activity = activity;

  }

  @Override
  public void onLoadMore() {
    // The page index is a static field read at call time, so this requests whatever page the
    // activity last stored there.
    this.activity.loadNews(MainActivity.pageIndex, "on scroll");
  }

  @Override
  public void onScrollChanged() {
    // Each snackbar is dismissed only when it is showing and the connection counts as stable, so
    // an unstable link leaves it on screen.
    if (MainActivity.connectedSnackbar != null && MainActivity.connectedSnackbar.isShown()) {
      if (this.activity.hasStableInternet()) {
        MainActivity.connectedSnackbar.dismiss();
      }
    }

    if (this.activity.unstableSnackbar != null && this.activity.unstableSnackbar.isShown()) {
      if (this.activity.hasStableInternet()) {
        this.activity.unstableSnackbar.dismiss();
      }
    }
  }

  @Override
  public void onScrollIdle() {
    this.activity.fab.show();

  }

  @Override
  public void onDragging() {
    this.activity.fab.hide();
  }
}
