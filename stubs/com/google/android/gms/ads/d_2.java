// Stand-in for the mobile-ads SDK (an ad service is not rebuilt here): an ad request.
package com.google.android.gms.ads;

public class d_2 {}
