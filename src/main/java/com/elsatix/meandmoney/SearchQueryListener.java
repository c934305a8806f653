/*
 * Re-runs the search on every change of the query text and rebuilds the result list with fresh
 * adapter and click listeners.
 */
package com.elsatix.meandmoney;

import android.support.v7.widget.SearchView;
import android.widget.ListView;

final class SearchQueryListener implements SearchView.OnQueryTextListener {

    private SearchActivity activity;

    SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Runs for every keystroke, including a cleared, empty query.
        activity.results = activity.database.search(newText);
        ListView listView = (ListView) activity.findViewById(R.id.listResrch);
        listView.setAdapter(new SearchAdapter(activity));
        listView.setOnItemClickListener(new SearchItemClickListener(activity));
        return true;
    }
}
