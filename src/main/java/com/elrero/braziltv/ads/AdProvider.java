/*
 * Common contract for ad networks: subclasses build banners, load and show interstitials, and
 * report events through listener.
 */
package com.elrero.braziltv.ads;

import android.app.Activity;
import android.view.View;

public abstract class AdProvider
{
    public AdProviderListener listener = null;

    public abstract void loadInterstitial(Activity activity, String interstitialId);

    public abstract void showInterstitial();

    public abstract View createBanner(Activity activity, String bannerId);
}
