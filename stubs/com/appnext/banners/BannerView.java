// Stand-in for the Appnext SDK's banner (an ad service, not rebuilt here): a plain View whose load
// reports, later on the main thread, a failure when it has no placement id.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.appnext.core.AppnextError;

public class BannerView extends View {
    private String placementId;
    private BannerSize bannerSize;
    private BannerListener bannerListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // With an id nothing is reported; the real banner fetches online.
            if (placementId == null || placementId.isEmpty()) bannerListener.onError(new AppnextError());
        });
    }
}
