/*
 * Wraps the Facebook Audience Network SDK. fbInterstitialAds loads an interstitial for an activity
 * and shows it the moment it arrives. fbNativeAds and fbNativeBannerAd each pass their own
 * placement id to loadNativeAd, which renders the loaded ad into the given LinearLayout. Each call
 * creates a new ad object and starts one load, keeping nothing between calls. Errors, clicks and
 * impressions reach empty callbacks, so a failed load leaves the screen unchanged.
 */
package com.evronia.makemoney.cashreward.Make_utils;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.evronia.makemoney.cashreward.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * The ads every screen shows: an interstitial shown as soon as it loads, and native ads put into
 * a layout of the screen.
 */
public class MakeAdsManage {

    public static void fbInterstitialAds(final Activity activity) {
        // The placement id comes from the fb_interstitial string resource; the listener below
        // captures this local ad object.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Checked again before show so nothing is shown unless the ad reports loaded
                // content.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The load runs in the background; onAdLoaded or onError arrives later.
        interstitialAd.loadAd();
    }

    public static void fbNativeAds(Context context, LinearLayout layout) {
        loadNativeAd(context, layout, context.getResources().getString(R.string.fb_native));
    }

    public static void fbNativeBannerAd(Context context, LinearLayout layout) {
        loadNativeAd(context, layout, context.getResources().getString(R.string.fb_native_banner));
    }

    /**
     * Both native calls share this path and differ only in the placement id.
     */
    private static void loadNativeAd(final Context context, final LinearLayout layout, String placementId) {
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first makes the rendered ad replace what the layout held, such as an
                // earlier ad, instead of stacking beside it.
                layout.removeAllViews();
                // render builds the SDK's default template view for the loaded ad.
                layout.addView(NativeAdView.render(context, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
