/*
 * Application entry point that sets up OneSignal push notifications at process start.
 * Notifications received while the app is in the foreground are shown as regular notifications,
 * and the user is unsubscribed when notifications are disabled.
 */
package com.elrero.braziltv.app;

import android.support.multidex.MultiDexApplication;

import com.onesignal.OneSignal;

public class App extends MultiDexApplication
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}
