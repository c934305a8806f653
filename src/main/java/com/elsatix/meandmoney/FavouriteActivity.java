/*
 * Lists the records whose fav column equals 1, showing their titles through FavouriteAdapter. Taps
 * go to FavouriteItemClickListener, which opens DetailActivity. The list is read once in onCreate
 * into favorites, and both helpers index into that list by row position. An interstitial ad is
 * also initialised and loaded here.
 */
package com.elsatix.meandmoney;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.elsatix.meandmoney.database.MoneyDatabase;
import com.elsatix.meandmoney.model.MoneyItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class FavouriteActivity extends AppCompatActivity {

    /**
     * MoneyItem entries with id, title and detail, in query order; package-private so the adapter
     * and click listener can read them by position.
     */
    ArrayList favorites;
    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        // The Mobile Ads SDK is initialised before the interstitial request is made.
        MobileAds.initialize(this, getString(R.string.appAdsID));
        setTitle("Избранные");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Ad_Unit));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        MoneyDatabase dbH = new MoneyDatabase(getApplicationContext());

        // Records marked as favourite
        ArrayList list = new ArrayList<>();
        Cursor cursor = dbH.getReadableDatabase()
                .rawQuery("SELECT * FROM money_tab WHERE fav = ?", new String[]{"1"});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MoneyItem favourite = new MoneyItem();
                favourite.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                favourite.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                favourite.setDetail(cursor.getString(cursor.getColumnIndex("detail")));
                list.add(favourite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The list is a snapshot built only in onCreate. A favourite removed in DetailActivity
        // still shows here until this activity is created again.
        dbH.close();
        favorites = list;
        ListView favlist = (ListView) findViewById(R.id.listfav);
        // favorites is assigned above, before the adapter and listener that read it are attached.
        favlist.setAdapter(new FavouriteAdapter(this));
        favlist.setOnItemClickListener(new FavouriteItemClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
