/*
 * Search screen. The action-bar SearchView is wired to SearchQueryListener, which fills results
 * from database.search and rebuilds the list. Home returns to MainActivity.
 */
package com.elsatix.meandmoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.elsatix.meandmoney.database.MoneyDatabase;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and used by SearchQueryListener for each query.
     */
    MoneyDatabase database;
    /**
     * Null until the first query change; SearchItemClickListener reads it by row position.
     */
    ArrayList results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Поиск");
        database = new MoneyDatabase(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.srch_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // The query listener is attached while the menu is built, because the SearchView exists
        // only after inflation.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home){
            Intent intent = new Intent(SearchActivity.this, MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // activities above it, including this one, are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
