// Stand-in for the StartApp SDK's banner (an ad service, not rebuilt here): a plain View that
// loads itself once attached to a window, and reports, later on the main thread, a failure when
// the SDK has no app id and success otherwise.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends View {
    private BannerListener bannerListener;

    public Banner(Activity activity) {
        super(activity);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppSDK.hasAppId()) bannerListener.onReceiveAd(this);
            else bannerListener.onFailedToReceiveAd(this);
        });
    }
}
