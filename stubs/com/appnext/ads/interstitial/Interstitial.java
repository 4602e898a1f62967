// Stand-in for the Appnext SDK's interstitial (an ad service, not rebuilt here): a load reports,
// later on the main thread, a failure when it has no placement id and success otherwise; showing a
// loaded ad reports it closed, as if the viewer closed it.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnAdClosed onAdClosed;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            // Any non-empty id loads here; the real SDK fetches an ad online and may fail.
            loaded = placementId != null && !placementId.isEmpty();
            if (loaded) onAdLoaded.adLoaded(placementId);
            else onAdError.adError("No Ads");
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        loaded = false;
        mainHandler.post(() -> onAdClosed.onAdClosed());
    }
}
