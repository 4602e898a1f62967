/*
 * Implements the ad contract with the Facebook Audience Network SDK. Banners are BANNER_HEIGHT_50
 * AdViews that start loading as soon as they are created. Interstitials are created on each call,
 * loaded, and shown only once loaded. Only error, load and dismiss events reach the inherited
 * listener; the display, click and impression callbacks are left empty.
 */
package com.elrero.braziltv.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookAdProvider extends AdProvider
{
    private InterstitialAd interstitial;

    @Override
    public View createBanner(Activity activity, String bannerId)
    {
        AdView mAdView = new AdView(activity, bannerId, AdSize.BANNER_HEIGHT_50);

        mAdView.loadAd();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onBannerFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        return mAdView;
    }

    @Override
    public void loadInterstitial(Activity activity, String interstitialId)
    {
        // Registers two device hashes with AdSettings on every load so that matching devices
        // receive test ads.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2");

        // Replaces any earlier interstitial, so showInterstitial uses the latest one.
        interstitial = new InterstitialAd(activity, interstitialId);

        interstitial.loadAd();

        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listener.onInterstitialClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only this callback is wrapped, so an exception thrown by the listener's failure
                // handler is printed instead of propagating back into the SDK.
                try {
                    listener.onInterstitialFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onInterstitialLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

    @Override
    public void showInterstitial()
    {
        // Does nothing until a load has started and the SDK reports the ad as loaded.
        if (interstitial !=null && interstitial.isAdLoaded()) {
            interstitial.show();
        }
    }
}
