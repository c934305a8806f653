package com.elsatix.meandmoney;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elsatix.meandmoney.model.MoneyItem;

/**
 * Handles taps on the main list and goes through the interstitial ad whenever it is loaded.
 */
final class MainItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            int recordId;
            String title;
            String description;
            // When the ad is loaded, show() is called and DetailActivity is opened later by
            // MainAdClosedListener. Otherwise DetailActivity opens right away.
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            } else {
                recordId = ((MoneyItem) activity.items.get(position)).getId();
                title = ((MoneyItem) activity.items.get(position)).getTitle();
                description = ((MoneyItem) activity.items.get(position)).getDetail();
                Intent intent = new Intent(activity, DetailActivity.class);
                // These extra keys must match the ones DetailActivity reads.
                intent.putExtra("txtId", recordId);
                intent.putExtra("txtTitle", title);
                intent.putExtra("txtDescrip", description);
                activity.startActivity(intent);
            }
            // Runs on both branches. It gives the ad a listener that holds the position of this
            // tap.
            activity.interstitialAd.setAdListener(new MainAdClosedListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
