// Stand-in for the StartApp SDK (an ad service, not rebuilt here): initialising keeps the app id
// that its ads load with.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    private static String appId;
    private static boolean returnAds;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
        StartAppSDK.returnAds = returnAds;
    }

    /** Whether an ad can load: the SDK has been given an app id. */
    public static boolean hasAppId() {
        return appId != null && !appId.isEmpty();
    }
}
