/*
 * Feeds the search ListView from SearchActivity's results list, building one numbered title row
 * for each result.
 */
package com.elsatix.meandmoney;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsatix.meandmoney.model.MoneyItem;

/**
 * Rows come from activity.results. getItem and getItemId return fixed values, so taps rely on the
 * position alone.
 */
final class SearchAdapter extends BaseAdapter {

    private SearchActivity activity;

    SearchAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Reads the list live, so the row count follows whatever results holds each time the list
        // view asks.
        return activity.results.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        convertView = activity.getLayoutInflater().inflate(R.layout.customlayout, null);
        TextView titleView = (TextView) convertView.findViewById(R.id.textView);
        // Rows are numbered one past their position, so position 0 of a result titled T shows "1.
        // T". The raw list is cast to MoneyItem, so it must hold only MoneyItem objects.
        titleView.setText((position + 1) + ". " + ((MoneyItem) activity.results.get(position)).getTitle());

        return convertView;
    }
}
