/*
 * Drives SearchActivity's search field and result list under Robolectric. A query typed into the
 * toolbar's SearchView refills the list, and a tap opens the matched record. A query with no match
 * empties the list, and Up returns to MainActivity.
 */
package com.elsatix.meandmoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typingListsTheMatchesAndATapOpensTheRecord() {
        Context context = RuntimeEnvironment.getApplication();
        // titles[3] is record 4, because the seeded ids start at 1.
        String title = context.getResources().getStringArray(R.array.record_titles)[3];
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Toolbar actionBar = activity.findViewById(R.id.action_bar);
        SearchView searchView = (SearchView) actionBar.getMenu().findItem(R.id.action_search).getActionView();

        // false means the text changes without a submit, so the list has to update on the text
        // change alone.
        searchView.setQuery("долг с самой", false);

        ListView list = activity.findViewById(R.id.listResrch);
        assertEquals(1, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.textView);
        assertEquals("1. " + title, row.getText().toString());
        // Position 0 of the results maps to record 4, whose id and title travel in the intent.
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("txtId", 0));
        assertEquals(title, intent.getStringExtra("txtTitle"));

        searchView.setQuery("ничего такого нет", false);
        // The adapter reads the live results list, so its count drops to 0.
        assertEquals(0, list.getAdapter().getCount());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        // getFlags must equal CLEAR_TOP exactly, so no other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags());
    }
}
