/*
 * Feeds a RecyclerView from one mixed list of native ads, large news entries and plain news
 * articles. getItemViewType turns each position into a code: 5 for a video ad, 1 for a wide ad, 4
 * for a small ad, 3 for an entry and 0 otherwise. onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder fills it. Ads get their assets and row layout; news rows get
 * text, a formatted date, a Fresco image and a click listener that logs analytics and opens the
 * article. Every news holder shares the items list and reads it by position.
 */
package app.news.adapter;

import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.media.id.indone.R;

import d.d.b.a.a.n.j;
import d.d.b.a.h.a.d2;

import java.util.List;

import app.news.model.NewsArticle;
import app.news.model.NewsEntry;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Holds ad objects, NewsEntry and NewsArticle. Any other type falls to view type 0 and is cast
   * to NewsArticle on bind, which throws ClassCastException.
   */
  public List<Object> items;

  public NewsAdapter(List<Object> items) {
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position) {
    Object item = items.get(position);

    if (item instanceof j) {
      j nativeAd = (j) item;

      // hasVideo takes priority over shape: a video ad is type 5 even when isWide is also true.
      boolean hasVideo = nativeAd.i().a();

      // Only a value strictly above 1.0 counts as wide. For example, 1.5 gives type 1, while 1.0
      // or less gives type 4.
      boolean isWide = nativeAd.e().a() > 1.0;

      // 5: video ad, 1: wide media ad, 4: small ad
      if (hasVideo) {
        return 5;
      }
      if (isWide) {
        return 1;
      } else {
        return 4;
      }

    } else if (item instanceof NewsEntry) {

      return 3;
    }
    // NewsArticle and any unrecognised object both land here, and the default branches below
    // handle them.
    return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = null;
    RecyclerView.ViewHolder specificHolder = null;
    // Types 1 and 5 share the large ad layout and differ only in the isLarge flag. Type 4 uses the
    // small ad layout with image priority on, so its media is center-cropped.
    switch (viewType) {
      case 1:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.large_ad_unified, parent,
            false);

        specificHolder = new LargeAdViewHolder(view, false, false);

        break;
      case 3:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_large_news, parent,
            false);

        specificHolder = new LargeNewsViewHolder(view, items);
        break;
      case 4:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_ad_unified, parent,
            false);

        specificHolder = new SmallAdViewHolder(view, false, true);

        break;
      case 5:
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.large_ad_unified, parent, false);

        specificHolder = new LargeAdViewHolder(view, true, false);
        break;
      // Covers type 0 and any other unknown code with the plain news row.
      default:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);

        specificHolder = new NewsViewHolder(view, items);
    }
    return specificHolder;

  }

  public void logEvent(String message) {
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // RecyclerView keeps on each holder the type returned when it was created, so every cast below
    // matches the holder class that onCreateViewHolder built for that code.
    switch (holder.getItemViewType()) {
      case 1:
        j nativeAd = (j) items.get(position);
        // A fresh holder over the same row view re-registers the asset views on the same
        // container. bindAd then fills the recycled holder's adView.
        LargeAdViewHolder largeAdViewHolder = new LargeAdViewHolder(holder.itemView, false, false);
        LargeAdViewHolder vh1 = (LargeAdViewHolder) holder;

        largeAdViewHolder.bindAd(nativeAd, vh1.adView);

        break;
      case 3:
        // The fresh holder only supplies the items list and serves as the click listener's holder;
        // text and image go into the recycled vh3.
        LargeNewsViewHolder largeNewsViewHolder = new LargeNewsViewHolder(holder.itemView, items);
        LargeNewsViewHolder vh3 = (LargeNewsViewHolder) holder;

        NewsEntry entry = (NewsEntry) largeNewsViewHolder.items.get(position);

        vh3.titleView.setText(entry.getTitle());
        String descriptionHtml = "";

        try {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For 24 and above
            descriptionHtml
                = Html.fromHtml(entry.summary, Html.FROM_HTML_MODE_LEGACY).toString();
          } else {
            // For below 24

            descriptionHtml = Html.fromHtml(entry.summary).toString();
          }
        } catch (Exception ex) {
          // If HTML parsing throws, the raw summary is shown with its markup.
          descriptionHtml = entry.summary;
        }

        // For this source only the first sentence is shown
        if ("okezone.com".equalsIgnoreCase(entry.source.trim())) {
          String[] splitDot = descriptionHtml.split("\\.");

          if (splitDot.length > 0) {
            descriptionHtml = String.format("%s.", splitDot[0]);
          }
        }

        vh3.descriptionView.setText(descriptionHtml);

        // This fallback label stays when the formatter throws, since the exception is swallowed.
        String formattedDate = "baru saja";

        try {
          formattedDate = d.d.b.a.e.r.f_2.c(entry.createdAt);
        } catch (Exception e1) {
        }

        // The category must be non-null; it is upper-cased for display.
        vh3.categoryView.setText(entry.category.toUpperCase());

        vh3.createdAtView.setText(formattedDate);

        // The source follows the date with a dash separator; source "Daily" shows as " - Daily".
        String sourceText = String.format(" - %s", entry.source);

        vh3.sourceView.setText(sourceText);

        // The URI is also set through the controller below. The controller assigned last is the
        // one the view uses.
        Uri imageUri = Uri.parse(entry.image);

        vh3.imageView.setImageURI(imageUri);

        // A new hierarchy is built on every bind, so a recycled row gets the placeholder and
        // failure images again for its new image.
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(vh3.imageView.getResources());
        hierarchyBuilder.setPlaceholderImage(hierarchyBuilder.getResources().getDrawable(R.drawable.img_placeholder));
        hierarchyBuilder.setFailureImage(hierarchyBuilder.getResources().getDrawable(R.drawable.img_failure));

        vh3.imageView.setHierarchy(hierarchyBuilder.build());

        // Decode the image at 300x150
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUri);
        // Resize options make Fresco decode a reduced bitmap rather than the full-size image,
        // keeping memory per row down.
        requestBuilder.setResizeOptions(new ResizeOptions(300, 150));
        ImageRequest request = requestBuilder.build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setUri(imageUri);
        controllerBuilder.setImageRequest(request);
        controllerBuilder.setTapToRetryEnabled(false);

        vh3.imageView.setController(controllerBuilder.build());

        // A tap logs this entry and opens its URL through ArticleClickListener.
        holder.itemView.setOnClickListener(new ArticleClickListener(largeNewsViewHolder, entry));

        break;
      case 4:
        // Small ads are filled inline with the same steps as LargeAdViewHolder.bindAd, except that
        // the rating is handled before price and store.
        j nativeAd2 = (j) items.get(position);

        // Building a fresh holder over the same row re-registers the asset views on the same
        // container before they are filled.
        SmallAdViewHolder smallAdViewHolder = new SmallAdViewHolder(holder.itemView, false, true);
        SmallAdViewHolder vh4 = (SmallAdViewHolder) holder;

        UnifiedNativeAdView adView2 = vh4.adView;

        ((TextView) adView2.getHeadlineView()).setText(nativeAd2.d());
        ((Button) adView2.getCallToActionView()).setText(nativeAd2.c());

        // Reads the icon from the concrete class; any other ad implementation makes this cast
        // throw ClassCastException.
        d2 nativeAdImpl2 = (d2) nativeAd2;

        if (nativeAdImpl2.c == null) {
          adView2.getIconView().setVisibility(View.GONE);
        } else {
          ((ImageView) adView2.getIconView()).setImageDrawable(nativeAdImpl2.c.b);

          adView2.getIconView().setVisibility(View.VISIBLE);
        }

        // Without an advertiser the rating, price and store go in the top row, otherwise in the bottom row.
        String advertiser2 = nativeAd2.b();
        // The row must be settled first, because the rating, price and store steps below read
        // their views back through the container's getters.
        if (advertiser2 == null) {
          adView2.getAdvertiserView().setVisibility(View.GONE);
          adView2.setStarRatingView(adView2.findViewById(R.id.ad_stars_top));
          adView2.setPriceView(adView2.findViewById(R.id.ad_price_top));
          adView2.setStoreView(adView2.findViewById(R.id.ad_store_top));
          adView2.findViewById(R.id.ad_stars_bottom).setVisibility(View.GONE);
          adView2.findViewById(R.id.ad_price_bottom).setVisibility(View.GONE);
          adView2.findViewById(R.id.ad_store_bottom).setVisibility(View.GONE);
          adView2.findViewById(R.id.ad_layout_price_store_bottom).setVisibility(View.GONE);
        } else {
          ((TextView) adView2.getAdvertiserView()).setText(advertiser2);
          adView2.getAdvertiserView().setVisibility(View.VISIBLE);
          adView2.setStarRatingView(adView2.findViewById(R.id.ad_stars_bottom));
          adView2.setPriceView(adView2.findViewById(R.id.ad_price_bottom));
          adView2.setStoreView(adView2.findViewById(R.id.ad_store_bottom));
          adView2.findViewById(R.id.ad_stars_top).setVisibility(View.GONE);
          adView2.findViewById(R.id.ad_price_top).setVisibility(View.GONE);
          adView2.findViewById(R.id.ad_store_top).setVisibility(View.GONE);
          adView2.findViewById(R.id.ad_layout_price_store_top).setVisibility(View.GONE);
        }

        Double starRating2 = nativeAd2.g();
        // Uses the same four-star cutoff as large ads: 3.5 hides the bar and 4.5 shows it.
        if (starRating2 == null || starRating2 < 4) {
          adView2.getStarRatingView().setVisibility(View.GONE);
        } else {
          adView2.getStarRatingView().setVisibility(View.VISIBLE);
          ((RatingBar) adView2.getStarRatingView()).setRating(starRating2.floatValue());
        }

        String price2 = nativeAd2.f();
        if (price2 == null) {
          adView2.getPriceView().setVisibility(View.GONE);
        } else {
          adView2.getPriceView().setVisibility(View.VISIBLE);
          ((TextView) adView2.getPriceView()).setText(price2);
        }

        String store2 = nativeAd2.h();
        if (store2 == null) {
          adView2.getStoreView().setVisibility(View.GONE);
        } else {
          adView2.getStoreView().setVisibility(View.VISIBLE);
          ((TextView) adView2.getStoreView()).setText(store2);
        }

        // Attached after every asset is filled so the container links the final views to this ad.
        adView2.setNativeAd(nativeAd2);

        break;
      case 5:
        j nativeAd3 = (j) items.get(position);
        LargeAdViewHolder largeAdViewHolder2 = new LargeAdViewHolder(holder.itemView, true, false);
        LargeAdViewHolder vh5 = (LargeAdViewHolder) holder;

        largeAdViewHolder2.bindAd(nativeAd3, vh5.adView);

        break;
      default:
        // As in the entry case, the fresh holder supplies the list and the click holder, while the
        // recycled vh0 receives the content.
        NewsViewHolder newsHolder = new NewsViewHolder(holder.itemView, items);
        NewsViewHolder vh0 = (NewsViewHolder) holder;

        NewsArticle article = (NewsArticle) newsHolder.items.get(position);

        vh0.titleView.setText(article.getTitle());
        // In plain rows sourceView shows the category, and the source name is moved next to the
        // date below.
        vh0.sourceView.setText(article.category);

        String formattedDate2 = "baru saja";

        try {
          formattedDate2 = d.d.b.a.e.r.f_2.c(article.createdAt);
        } catch (Exception e1) {
        }

        // Combines source and date as "source | date", for example "Daily | " followed by the
        // formatted date or the fallback label.
        vh0.createdAtView.setText(String.format("%s | %s", article.source, formattedDate2));

        Uri imageUri2 = Uri.parse(article.image);

        vh0.imageView.setImageURI(imageUri2);

        // Round all corners with a radius of 12
        RoundingParams rounding = new RoundingParams();

        // Only plain rows get rounded images; the radius is in pixels, and large entries keep
        // square corners.
        rounding.setCornersRadius(12.0F);

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(vh0.imageView.getResources());
        builder.setRoundingParams(rounding);
        builder.setPlaceholderImage(builder.getResources().getDrawable(R.drawable.img_placeholder));
        builder.setFailureImage(builder.getResources().getDrawable(R.drawable.img_failure));

        vh0.imageView.setHierarchy(builder.build());

        // Decode the image at 300x150
        ImageRequestBuilder requestBuilder2 = ImageRequestBuilder.newBuilderWithSource(imageUri2);
        requestBuilder2.setResizeOptions(new ResizeOptions(300, 150));
        ImageRequest request2 = requestBuilder2.build();

        PipelineDraweeControllerBuilder controllerBuilder2 = Fresco.newDraweeControllerBuilder();
        controllerBuilder2.setImageRequest(request2);
        controllerBuilder2.setTapToRetryEnabled(false);
        controllerBuilder2.setUri(imageUri2);

        vh0.imageView.setController(controllerBuilder2.build());

        // A tap logs this article and opens its URL through NewsClickListener.
        holder.itemView.setOnClickListener(new NewsClickListener(newsHolder, article));

        break;
    }
  }
}
