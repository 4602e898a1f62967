// Stand-in for Facebook Audience Network's banner (an ad service, not rebuilt here): a plain View
// whose load reports, later on the main thread, a failure when it has no placement id and success
// otherwise.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any non-empty id loads; the real SDK fetches online.
            if (placementId == null || placementId.isEmpty()) adListener.onError(this, new AdError());
            else adListener.onAdLoaded(this);
        });
    }
}
