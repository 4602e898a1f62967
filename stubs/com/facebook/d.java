// Stand-in for the Facebook SDK's core (not served under this name): initialising keeps the
// application context.
package com.facebook;

import android.content.Context;

public class d {
    private static Context applicationContext;

    public static void a(Context applicationContext) {
        d.applicationContext = applicationContext;
    }
}
