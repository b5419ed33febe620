/*
 * Holds and fills one native ad row of the news list. The constructor finds the ad container once
 * and registers its media, headline, call-to-action, icon and advertiser subviews. bindAd then
 * copies one ad's headline, button text, icon, advertiser, price, store and rating into those
 * subviews. It also picks whether rating, price and store sit in the top or bottom row, and
 * attaches the ad to the container last. The adapter uses it for wide and video ads.
 */
package app.news.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.media.id.indone.R;

import d.d.b.a.a.n.j;
import d.d.b.a.h.a.d2;

public class LargeAdViewHolder extends RecyclerView.ViewHolder {
  /**
   * The ad container found in the inflated row. The adapter passes it back into bindAd.
   */
  public UnifiedNativeAdView adView;

  /**
   * The two flags only change image scaling. A small layout with image priority is center-cropped,
   * and every other combination keeps the MediaView default, so the adapter's (false, false) and
   * (true, false) both keep it.
   */
  public LargeAdViewHolder(View v, boolean isLarge, boolean hasImagePriority) {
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
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
  }

  /**
   * The container must already have its asset views registered, because headline, button, icon and
   * advertiser views are read back through its getters.
   */
  public void bindAd(j nativeAd, UnifiedNativeAdView adView) {

// Set other ad assets.
    ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
    ((Button) adView.getCallToActionView()).setText(nativeAd.c());

    // The icon is read from the concrete class rather than the interface, so any other ad
    // implementation makes this cast throw ClassCastException.
    d2 nativeAdImpl = (d2) nativeAd;

    if (nativeAdImpl.c == null) {
      adView.getIconView().setVisibility(View.GONE);
    } else {
      ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b);

      adView.getIconView().setVisibility(View.VISIBLE);
    }

// Without an advertiser the rating, price and store go in the top row, otherwise in the bottom row.
    String advertiser = nativeAd.b();
    // Choosing a row registers that row's rating, price and store views and hides the other row
    // entirely, so only one set can ever appear.
    if (advertiser == null) {
      adView.getAdvertiserView().setVisibility(View.GONE);
      adView.setStarRatingView(adView.findViewById(R.id.ad_stars_top));
      adView.setPriceView(adView.findViewById(R.id.ad_price_top));
      adView.setStoreView(adView.findViewById(R.id.ad_store_top));
      adView.findViewById(R.id.ad_stars_bottom).setVisibility(View.GONE);
      adView.findViewById(R.id.ad_price_bottom).setVisibility(View.GONE);
      adView.findViewById(R.id.ad_store_bottom).setVisibility(View.GONE);
      adView.findViewById(R.id.ad_layout_price_store_bottom).setVisibility(View.GONE);
    } else {
      ((TextView) adView.getAdvertiserView()).setText(advertiser);

      adView.getAdvertiserView().setVisibility(View.VISIBLE);

      adView.setStarRatingView(adView.findViewById(R.id.ad_stars_bottom));

      adView.setPriceView(adView.findViewById(R.id.ad_price_bottom));

      adView.setStoreView(adView.findViewById(R.id.ad_store_bottom));

      adView.findViewById(R.id.ad_stars_top).setVisibility(View.GONE);

      adView.findViewById(R.id.ad_price_top).setVisibility(View.GONE);

      adView.findViewById(R.id.ad_store_top).setVisibility(View.GONE);

      adView.findViewById(R.id.ad_layout_price_store_top).setVisibility(View.GONE);

    }

    // This must follow the row choice, since getPriceView returns whichever price view was
    // registered just above; the store step below depends on it the same way.
    String price = nativeAd.f();
    if (price == null) {
      adView.getPriceView().setVisibility(View.GONE);
    } else {
      adView.getPriceView().setVisibility(View.VISIBLE);
      ((TextView) adView.getPriceView()).setText(price);
    }

    String store = nativeAd.h();
    if (store == null) {
      adView.getStoreView().setVisibility(View.GONE);
    } else {
      adView.getStoreView().setVisibility(View.VISIBLE);
      ((TextView) adView.getStoreView()).setText(store);
    }

    Double starRating = nativeAd.g();
    // Missing ratings and low ones are both hidden: 3.9 hides the stars, while 4.0 shows them at
    // 4.0.
    if (starRating == null || starRating < 4.0) {
      adView.getStarRatingView().setVisibility(View.GONE);
    } else {
      adView.getStarRatingView().setVisibility(View.VISIBLE);
      ((RatingBar) adView.getStarRatingView()).setRating(starRating.floatValue());
    }

    // Attaching the ad comes after every asset is filled, so the container holds the final views
    // for this ad.
    adView.setNativeAd(nativeAd);
  }
}
