// Stand-in for the Facebook SDK's app events logger: activating keeps the context.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    private static Context activatedContext;

    public static void activateApp(Context context) {
        activatedContext = context;
    }
}
