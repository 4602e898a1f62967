/*
 * Implements the ad contract with the Appnext SDK. createBanner builds a standard-size BannerView
 * and starts loading it at once. loadInterstitial initializes the SDK, creates an Interstitial for
 * the placement and loads it. SDK error, load and close callbacks are forwarded to the inherited
 * listener.
 */
package com.elrero.braziltv.ads;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class AppnextAdProvider extends AdProvider
{
    /**
     * Holds the interstitial from the latest loadInterstitial call; it stays null until then,
     * which showInterstitial checks.
     */
    private Interstitial interstitial;

    @Override
    public View createBanner(Activity activity, String placementId)
    {
        BannerView mAdView = new BannerView(activity);
        mAdView.setPlacementId(placementId);
        mAdView.setBannerSize(BannerSize.BANNER);
        mAdView.loadAd(new BannerAdRequest());
        mAdView.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
                listener.onBannerFailed();
            }
        });

        return mAdView;
    }

    @Override
    public void loadInterstitial(Activity activity, String placementId)
    {
        // Runs on every interstitial load, before the Interstitial is constructed.
        Appnext.init(activity);

        interstitial = new Interstitial(activity, placementId);

        interstitial.loadAd();

        // The callbacks are attached after loadAd has been called. Each one maps a single SDK
        // event to a single listener method, and the string arguments are ignored.
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                listener.onInterstitialFailed();
            }
        });

        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                listener.onInterstitialLoaded();
            }
        });

        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                listener.onInterstitialClosed();
            }
        });
    }

    @Override
    public void showInterstitial()
    {
        // Shows only an ad the SDK reports as loaded; otherwise the call is a no-op.
        if (interstitial !=null && interstitial.isAdLoaded()) {
            interstitial.showAd();
        }
    }
}
