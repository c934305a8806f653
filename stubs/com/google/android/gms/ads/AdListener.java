// Stand-in for the mobile-ads SDK (an ad service is not rebuilt here): the ad listener.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when an ad closes. */
    public void onAdClosed() {}
}
