/*
 * Feeds MainActivity's items list into the main ListView, one numbered title per row. Row
 * positions equal list indexes, which the click and ad-close listeners depend on.
 */
package com.elsatix.meandmoney;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsatix.meandmoney.model.MoneyItem;

final class MainAdapter extends BaseAdapter {

    private MainActivity activity;

    MainAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Reads items on every call, so the count follows whatever list the activity holds.
        return activity.items.size();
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
        // A new row is inflated each time and convertView is overwritten. Titles are numbered from
        // 1, so position 0 reads "1. " followed by its title.
        convertView = activity.getLayoutInflater().inflate(R.layout.customlayout, null);
        TextView titleView = (TextView) convertView.findViewById(R.id.textView);
        titleView.setText((position + 1) + ". " + ((MoneyItem) activity.items.get(position)).getTitle());

        return convertView;
    }
}
