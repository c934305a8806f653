package com.elsatix.meandmoney;

import android.content.Intent;

/**
 * Its a() starts FavouriteActivity. It pairs with the nav_fav branch, which calls b() instead of
 * starting the activity.
 */
final class FavAdClosedListener extends com.google.android.gms.ads.a_2 {

    private MainActivity activity;

    FavAdClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        Intent intent = new Intent(activity, FavouriteActivity.class);
        activity.startActivity(intent);
    }

}
