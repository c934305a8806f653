/*
 * Opens DetailActivity for the tapped favourite, passing its id, title and detail under the extra
 * keys DetailActivity reads.
 */
package com.elsatix.meandmoney;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elsatix.meandmoney.model.MoneyItem;

final class FavouriteItemClickListener implements AdapterView.OnItemClickListener {

    private FavouriteActivity activity;

    FavouriteItemClickListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            // position indexes favorites directly, matching the order FavouriteAdapter displays.
            final int recordId = ((MoneyItem) activity.favorites.get(position)).getId();
            final String title = ((MoneyItem) activity.favorites.get(position)).getTitle();
            final String description = ((MoneyItem) activity.favorites.get(position)).getDetail();
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("txtId", recordId);
            intent.putExtra("txtTitle", title);
            intent.putExtra("txtDescrip", description);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
