package app.news.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.media.id.indone.R;

/**
 * Registers the same assets as LargeAdViewHolder but has no bind method, because NewsAdapter fills
 * it inline. The adapter always passes false and true, so small ads crop their media.
 */
public class SmallAdViewHolder extends RecyclerView.ViewHolder {
  public UnifiedNativeAdView adView;

  public SmallAdViewHolder(View v, boolean isLarge, boolean hasImagePriority) {
    super(v);

    adView = v.findViewById(R.id.ad_view);

    // The MediaView will display a video asset if one is present in the ad, and the
    // first image asset otherwise.

    MediaView mediaView = adView.findViewById(R.id.ad_media);

    if (!isLarge && hasImagePriority) {
      mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    // Register the view used for each individual asset.
    adView.setMediaView(adView.findViewById(R.id.ad_media));
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_icon));
    // Rating, price and store views are chosen at bind time from the top or bottom row.
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

  }
}
