/*
 * Home screen. It loads every row of money_tab into items, shows them through MainAdapter and
 * hands taps to MainItemClickListener. A navigation drawer leads to favourites, search, settings,
 * sharing and store pages, and the options menu opens InfoActivity. One interstitialAd, loaded
 * here, is shared with the click listeners. Each tap replaces its AdListener, so the latest tap
 * decides what opens when an ad is closed. An AppRate prompt is also scheduled on each creation.
 */
package com.elsatix.meandmoney;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.elsatix.meandmoney.database.MoneyDatabase;
import com.elsatix.meandmoney.model.MoneyItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * All table rows as MoneyItem, indexed by list position; read by MainAdapter,
     * MainItemClickListener and MainAdClosedListener.
     */
    ArrayList items;
    /**
     * Single instance for the activity; package-private so the list listeners can check isLoaded,
     * show it and replace its listener.
     */
    InterstitialAd interstitialAd;

    /**
     * Drawer item handler. For nav_fav, if interstitialAd.isLoaded() is true, show() is called and
     * FavouriteActivity is not started here. FavAdClosedListener is passed to the ad on every
     * nav_fav tap, and its onAdClosed() starts FavouriteActivity.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;

        if (id == R.id.nav_fav) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                intent = new Intent(this, FavouriteActivity.class);
                this.startActivity(intent);
            }
            // This replaces any MainAdClosedListener a list tap set earlier. Until a list tap sets
            // another listener, a closed ad leads to FavouriteActivity instead of a detail screen.
            interstitialAd.setAdListener(new FavAdClosedListener(this));
        } else if (id == R.id.nav_sea) {
            intent = new Intent(this, SearchActivity.class);
            this.startActivity(intent);
        } else if (id == R.id.nav_more) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_link)));
            this.startActivity(intent);
        } else if (id == R.id.nav_sett) {
            intent = new Intent(this, SettingActivity.class);
            this.startActivity(intent);
        } else {
            // Ids matching neither share nor send fall through with nothing started; the drawer
            // still closes below.
            Intent share;
            if (id == R.id.nav_share) {
                share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.LinkAppStore));
                intent = Intent.createChooser(share, "Поделиться");
                this.startActivity(intent);
            } else if (id == R.id.nav_send) {
                // The market scheme needs an installed store app; without one, startActivity
                // throws ActivityNotFoundException.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elsatix.meandmoney"));
                this.startActivity(intent);
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Runs for every drawer item, including ids no branch matched.
        drawer.closeDrawer(Gravity.START);

        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes the drawer when isDrawerOpen() is true for the start edge. Otherwise the
        // activity handles Back as usual.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // The SDK is initialised before the first ad request below.
        MobileAds.initialize(this, this.getString(R.string.appAdsID));
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) this.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.Ad_Unit));
        AdRequest adRequest = new AdRequest.Builder().build();
        // First load only; MainAdClosedListener requests the next ad after each close.
        this.interstitialAd.loadAd(adRequest);
        MoneyDatabase dbH = new MoneyDatabase(this.getApplicationContext());

        // All records of the table
        ArrayList list = new ArrayList<>();
        // No WHERE or ORDER BY, so every row comes back in whatever order SQLite returns.
        Cursor cursor = dbH.getReadableDatabase().rawQuery("SELECT * FROM money_tab", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MoneyItem record = new MoneyItem();
                record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                record.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                record.setDetail(cursor.getString(cursor.getColumnIndex("detail")));
                list.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbH.close();
        // Must be set before MainAdapter and MainItemClickListener are attached, since both read
        // it.
        items = list;
        ListView listView = (ListView) this.findViewById(R.id.listview);
        listView.setAdapter(new MainAdapter(this));
        listView.setOnItemClickListener(new MainItemClickListener(this));
        // monitor() counts this launch. showRateDialogIfMeetsConditions then shows the prompt only
        // once the install-day, launch-count and remind-interval thresholds set here are reached.
        AppRate.with(this)
                .setInstallDays(1)
                .setLaunchTimes(3)
                .setRemindInterval(1)
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            Intent intent = new Intent(this, InfoActivity.class);
            this.startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
