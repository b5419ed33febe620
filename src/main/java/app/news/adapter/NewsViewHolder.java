/*
 * Caches the title, source, date and image views of a plain news row once, for the adapter to fill
 * on bind. It also keeps the adapter's item list and a Firebase slot set by the click listener.
 */
package app.news.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.media.id.indone.R;

import java.util.List;

public class NewsViewHolder extends RecyclerView.ViewHolder {
public FirebaseAnalytics analytics;

  public TextView titleView;

  public TextView sourceView;

  public TextView createdAtView;

  public SimpleDraweeView imageView;

  /**
   * This is the same list object the adapter reads, so positions line up with the adapter's.
   */
  public List<Object> items;

  public NewsViewHolder(View v, List<Object> items) {
    super(v);

    titleView = v.findViewById(R.id.txt_title);
    sourceView = v.findViewById(R.id.txt_source);
    createdAtView = v.findViewById(R.id.txt_created_at);
    imageView = v.findViewById(R.id.image_news);

    this.items = items;
  }
}
