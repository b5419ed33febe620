package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.id.indone.view.SearchResultActivity;

import java.util.Objects;

public class ScrollToTopClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;
    public final RecyclerView.y scroller;

    public ScrollToTopClickListener(SearchResultActivity activity, RecyclerView.y scroller) {
        this.activity = activity;
        this.scroller = scroller;
    }

    @Override
    public void onClick(View v) {
        LinearLayoutManager lm = (LinearLayoutManager) Objects.requireNonNull(activity.newsList.getLayoutManager());
        int posAt = lm.Q();
        if (posAt > 20) {
            activity.newsList.getLayoutManager().k(10);
            scroller.a = 0;
        }
        else {
            scroller.a = 0;
        }
        activity.newsList.getLayoutManager().b(scroller);
        activity.fab.b();
        activity.emptySnackbar = SearchResultActivity.makeSnackbar(activity, "kembali ke atas", -1);
        activity.emptySnackbar.i();
    }
}
