/*
 * Events a provider reports for interstitial load, failure and close, and for banner failure.
 */
package com.elrero.braziltv.ads;

public interface AdProviderListener
{
    void onInterstitialFailed();

    void onInterstitialLoaded();

    void onInterstitialClosed();

    void onBannerFailed();
}
