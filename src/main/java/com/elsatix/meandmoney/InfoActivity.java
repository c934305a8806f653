/*
 * Shows the layout activity_info under a fixed title, with an Up arrow in the action bar.
 */
package com.elsatix.meandmoney;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Info screen with a short text about the app.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("О приложении");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow reports android.R.id.home; handling it as Back finishes this screen and
        // returns to whichever screen opened it, instead of starting a parent activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
