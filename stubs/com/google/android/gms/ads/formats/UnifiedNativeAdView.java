// Stand-in for Mobile Ads' UnifiedNativeAdView (unserved play-services-ads).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import d.d.b.a.a.n.j;

public class UnifiedNativeAdView extends FrameLayout {
    public View headlineView, callToActionView, iconView, advertiserView, starRatingView, priceView, storeView;
    public MediaView mediaView;
    public j nativeAd;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View v) {
        headlineView = v;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View v) {
        callToActionView = v;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View v) {
        iconView = v;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View v) {
        advertiserView = v;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStarRatingView(View v) {
        starRatingView = v;
    }

    public View getPriceView() {
        return priceView;
    }

    public void setPriceView(View v) {
        priceView = v;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setStoreView(View v) {
        storeView = v;
    }

    public void setMediaView(MediaView v) {
        mediaView = v;
    }

    /**
     * In this stub the method only stores the ad. The real Mobile Ads view also registers the ad
     * with its asset views for impression and click tracking.
     */
    public void setNativeAd(j ad) {
        nativeAd = ad;
    }
}
