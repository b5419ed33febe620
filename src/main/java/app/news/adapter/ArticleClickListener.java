/*
 * Handles a tap on a large news row. It logs the tapped entry twice: as a select-content event to
 * Firebase Analytics and as a content view to the Facebook app-events logger. Both events carry
 * the entry's id, title and category. It then starts WebViewActivity with the entry's URL. The
 * Firebase instance is kept on the holder passed in, which is otherwise only used for that slot.
 */
package app.news.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.media.id.indone.view.WebViewActivity;

import com.facebook.appevents.AppEventsLogger;

import app.news.model.NewsEntry;

public class ArticleClickListener implements View.OnClickListener {

    public final LargeNewsViewHolder holder;

    public final NewsEntry item;

    public ArticleClickListener(LargeNewsViewHolder holder, NewsEntry item) {
        this.holder = holder;

        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The analytics instance is fetched from the tapped view's context on every click and
        // overwrites any value the holder held before.
        holder.analytics = FirebaseAnalytics.getInstance(view.getContext());
        Bundle firebaseAnalyticsBundle = new Bundle();

        firebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.id);

        firebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getTitle());

        firebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, item.category);

        // The content type is a fixed label, so every tap from this listener is tagged the same
        // way whatever the category.
        firebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "selected_news");

        holder.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, firebaseAnalyticsBundle);

        Bundle facebookBundle = new Bundle();
        facebookBundle.putString("fb_content_type", item.category);

        facebookBundle.putString("fb_content", item.getTitle());

        facebookBundle.putString("fb_content_id", item.id);

        AppEventsLogger.newLogger(view.getContext()).logEvent("fb_mobile_content_view", facebookBundle);

        // The article address travels under the extra key "url", the only data the new activity
        // receives from here.
        Intent i = new Intent(view.getContext(), WebViewActivity.class);
        i.putExtra("url", item.url);
        view.getContext().startActivity(i);
    }
}
