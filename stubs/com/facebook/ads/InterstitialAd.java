// Stand-in for Facebook Audience Network's interstitial (an ad service, not rebuilt here): a load
// reports, later on the main thread, a failure when it has no placement id and success otherwise;
// showing a loaded ad reports it displayed and then dismissed, as if the viewer closed it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            // Any non-empty id loads; the real SDK fetches the ad online.
            loaded = placementId != null && !placementId.isEmpty();
            if (loaded) adListener.onAdLoaded(this);
            else adListener.onError(this, new AdError());
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        mainHandler.post(() -> {
            adListener.onInterstitialDisplayed(this);
            adListener.onInterstitialDismissed(this);
        });
    }
}
