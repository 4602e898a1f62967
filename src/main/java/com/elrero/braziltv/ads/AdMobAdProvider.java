/*
 * Implements the ad contract on top of Google Mobile Ads. createBanner builds a smart-size AdView,
 * loadInterstitial creates an InterstitialAd held in a field and starts loading it, and
 * showInterstitial displays it once it is loaded. Failures, loads and closes are forwarded to the
 * listener inherited from AdProvider, which must be set before any ad event arrives.
 */
package com.elrero.braziltv.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobAdProvider extends AdProvider
{
    /**
     * Replaced on every loadInterstitial call, so showInterstitial acts on the latest request;
     * null until the first load.
     */
    private InterstitialAd interstitial;

    @Override
    public View createBanner(Activity activity, String bannerId)
    {
        AdView mAdView = new AdView(activity);
        // Only the size, the unit id and a failure listener are set here; this method issues no
        // AdRequest to the returned view.
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(bannerId);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                listener.onBannerFailed();
            }
        });

        return mAdView;
    }

    @Override
    public void loadInterstitial(Activity activity, String interstitialId)
    {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(interstitialId);

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // On add failed
                listener.onInterstitialFailed();
            }

            @Override
            public void onAdLoaded() {
                // On load loaded
                listener.onInterstitialLoaded();
            }

            @Override
            public void onAdClosed() {
                // On add closed
                listener.onInterstitialClosed();
            }
        });
    }

    @Override
    public void showInterstitial()
    {
        // Does nothing if no load has started or the ad has not finished loading.
        if (interstitial !=null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
