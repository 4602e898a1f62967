/*
 * Implements the ad contract with the StartApp SDK. Both createBanner and loadInterstitial
 * initialize the SDK with the id they receive, so that id serves as an SDK initialization id
 * rather than a per-ad placement. The interstitial's load result is reported through the listener
 * passed to loadAd. Its close event is wired up only when showInterstitial displays the ad.
 */
package com.elrero.braziltv.ads;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdProvider extends AdProvider
{
    private StartAppAd interstitial;

    @Override
    public View createBanner(Activity activity, String bannerId)
    {
        StartAppSDK.init(activity, bannerId, true);

        // The Banner takes no id of its own and no explicit load call is made here; only its
        // failure event reaches the listener.
        Banner mAdView = new Banner(activity);

        mAdView.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                listener.onBannerFailed();
            }

            @Override
            public void onClick(View view) {

            }
        });

        return mAdView;
    }

    @Override
    public void loadInterstitial(Activity activity, String interstitialId)
    {
        StartAppSDK.init(activity, interstitialId, true);
        // Turns off the SDK's splash ad before the interstitial is created.
        StartAppAd.disableSplash();

        interstitial = new StartAppAd(activity);

        interstitial.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // On add ready
                listener.onInterstitialLoaded();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // On add failed
                listener.onInterstitialFailed();
            }
        });
    }

    @Override
    public void showInterstitial()
    {
        // interstitial is dereferenced without a null check, so loadInterstitial must have run
        // first; an ad that is not ready is skipped without any listener event.
        if (interstitial.isReady()) {
            interstitial.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    // On add closed
                    listener.onInterstitialClosed();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                }
            });
        }
    }
}
