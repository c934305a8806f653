/*
 * Opens DetailActivity for a row of MainActivity's list once the interstitial ad shown for that
 * tap is closed.
 */
package com.elsatix.meandmoney;

import android.content.Intent;

import com.elsatix.meandmoney.model.MoneyItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Its onAdClosed() passes a new request to the shared interstitialAd and opens DetailActivity for
 * the row captured at click time.
 */
final class MainAdClosedListener extends AdListener {

    private MainItemClickListener itemClickListener;
    /**
     * Row position captured at tap time and used later, when the ad closes.
     */
    private int position;

    MainAdClosedListener(MainItemClickListener itemClickListener, int position) {
        this.itemClickListener = itemClickListener;
        this.position = position;
    }

    @Override
    public final void onAdClosed() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // A shown interstitial is spent, so a new request is needed before isLoaded can return
        // true again on a later tap.
        itemClickListener.activity.interstitialAd.loadAd(adRequest);
        // position indexes items, which is only assigned in onCreate, so it still points at the
        // row that was tapped.
        int recordId = ((MoneyItem) itemClickListener.activity.items.get(position)).getId();
        String title = ((MoneyItem) itemClickListener.activity.items.get(position)).getTitle();
        String description = ((MoneyItem) itemClickListener.activity.items.get(position)).getDetail();
        Intent intent = new Intent(itemClickListener.activity, DetailActivity.class);
        intent.putExtra("txtId", recordId);
        intent.putExtra("txtTitle", title);
        intent.putExtra("txtDescrip", description);
        itemClickListener.activity.startActivity(intent);
    }
}
