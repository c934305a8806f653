// Stand-in for the mobile-ads SDK (an ad service is not rebuilt here): the SDK entry.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Initialises the SDK for this app id: nothing to do in the stand-in. */
    public static void initialize(Context context, String applicationCode) {}
}
