// Stand-in for the AdMob SDK's ad listener: a() reports a loaded ad, c() a closed one.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void c() {
    }
}
