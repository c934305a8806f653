// Stand-in for the mobile-ads SDK (an ad service is not rebuilt here): the ad request's builder.
package com.google.android.gms.ads;

public class e {

    public d_2 a() {
        return new d_2();
    }
}
