/*
 * Opens DetailActivity for the tapped search result, passing id, title and detail under the extra
 * keys DetailActivity reads.
 */
package com.elsatix.meandmoney;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elsatix.meandmoney.model.MoneyItem;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    private SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView resAdapter, View view, int position, long id) {
        try {
            // position indexes the results list that was current when the adapter was set, since
            // SearchQueryListener replaces both together.
            final int recordId = ((MoneyItem) activity.results.get(position)).getId();
            final String title = ((MoneyItem) activity.results.get(position)).getTitle();
            final String description = ((MoneyItem) activity.results.get(position)).getDetail();
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("txtId", recordId);
            intent.putExtra("txtTitle", title);
            intent.putExtra("txtDescrip", description);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Failures are printed and the tap opens nothing.
            e.printStackTrace();
        }
    }
}
