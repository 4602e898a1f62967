// Stand-in for the Appnext SDK (an ad service, not rebuilt here): initialising keeps the context.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    private static Context context;

    public static void init(Context context) {
        Appnext.context = context;
    }
}
