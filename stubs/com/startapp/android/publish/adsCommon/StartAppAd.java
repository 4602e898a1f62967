// Stand-in for the StartApp SDK's interstitial (an ad service, not rebuilt here): a load reports,
// later on the main thread, a failure when the SDK has no app id and success otherwise; showing a
// loaded ad reports it displayed and then hidden, as if the viewer closed it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private static boolean splashDisabled;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
        // Only sets a flag; this stub never shows a splash ad.
        splashDisabled = true;
    }

    public void loadAd(AdEventListener listener) {
        mainHandler.post(() -> {
            ready = StartAppSDK.hasAppId();
            if (ready) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(AdDisplayListener listener) {
        ready = false;
        mainHandler.post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
    }
}
