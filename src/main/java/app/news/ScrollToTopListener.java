/*
 * Scrolls the activity's news list back to the top on click using the activity's shared smooth
 * scroller, then hides the floating button.
 */
package app.news;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.id.indone.MainActivity;

import java.util.Objects;

public class ScrollToTopListener implements View.OnClickListener {
  public final MainActivity activity;

  public ScrollToTopListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The layout manager must exist and be a LinearLayoutManager, or this throws. Past item 20 the
    // list first jumps to item 10 without animation, so from item 200 the smooth scroll only
    // animates ten items instead of two hundred.
    if (((LinearLayoutManager) Objects
            .requireNonNull(this.activity.recyclerView.getLayoutManager()))
            .findFirstVisibleItemPosition() > 20) {
      this.activity.recyclerView.getLayoutManager().scrollToPosition(10);

      this.activity.scrollHelper.setTargetPosition(0);
      this.activity.recyclerView.getLayoutManager().startSmoothScroll(this.activity.scrollHelper);
    } else {
      this.activity.scrollHelper.setTargetPosition(0);
      this.activity.recyclerView.getLayoutManager().startSmoothScroll(this.activity.scrollHelper);
    }
    this.activity.fab.hide();
  }
}
