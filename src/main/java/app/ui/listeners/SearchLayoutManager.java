package app.ui.listeners;

import android.content.Context;

import b.s.c.l;

import com.media.id.indone.view.SearchResultActivity;

public class SearchLayoutManager extends l {

    public SearchLayoutManager(SearchResultActivity searchResultActivity, Context context) {
        super(context);
    }

    @Override
    public int c() {
        return -1;
    }

}
