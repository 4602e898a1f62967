// Stand-in for the Facebook SDK's core (signing in and app events, not rebuilt here): initialising
// keeps the application context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context applicationContext) {
        FacebookSdk.applicationContext = applicationContext;
    }
}
