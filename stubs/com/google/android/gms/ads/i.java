// Stand-in for the mobile-ads SDK (an ad service is not rebuilt here): the interstitial ad. A request
// loads it at once; shown, it closes at once and its listener's a() runs from the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private a_2 listener = new a_2();

    public i(Context context) {}

    /** Sets the ad unit id. */
    public void a(String adUnitId) {}

    /** Loads an ad for the request. */
    public void a(d_2 request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which closes at once. */
    public void b() {
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }

    /** Sets the listener that hears the ad close. */
    public void a(a_2 listener) {
        this.listener = listener;
    }
}
