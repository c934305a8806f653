package com.elsatix.meandmoney;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Its onAdClosed() starts FavouriteActivity. It pairs with the nav_fav branch, which calls show()
 * instead of starting the activity.
 */
final class FavAdClosedListener extends AdListener {

    private MainActivity activity;

    FavAdClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(activity, FavouriteActivity.class);
        activity.startActivity(intent);
    }

}
