// Stand-in for the AdMob SDK's banner (an ad service, not rebuilt here): a plain View whose load
// reports, later on the main thread, a failure when it has no ad unit id and success otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    /** AdMob's "no fill" error code. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // An unset ad unit id reports no fill in this stub, unlike AdMob, which throws.
            if (adUnitId == null || adUnitId.isEmpty()) adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            else adListener.onAdLoaded();
        });
    }
}
