// Stand-in for the mobile-ads SDK (an ad service is not rebuilt here): the ad listener and the SDK entry.
package com.google.android.gms.ads;

import android.content.Context;

public class a_2 {

    /** Called when an ad closes. */
    public void a() {}

    /** Initialises the SDK for this app id: nothing to do in the stand-in. */
    public static void a(Context context, String appId) {}
}
