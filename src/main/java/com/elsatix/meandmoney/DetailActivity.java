/*
 * Shows one record whose id, title and description arrive as Intent extras under "txtId",
 * "txtTitle" and "txtDescrip". It also lets the user toggle the record's favourite flag, copy the
 * description or share it. onCreate reads the record's fav column into favourite.
 * onCreateOptionsMenu uses that value to pick the star icon, and onOptionsItemSelected flips it
 * and writes it back through MoneyDatabase. The MediaPlayer and database opened in onCreate stay
 * open for the whole lifetime and are released in onDestroy.
 */
package com.elsatix.meandmoney;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.elsatix.meandmoney.database.MoneyDatabase;
import com.elsatix.meandmoney.model.MoneyItem;

import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity {

    private TextView descriptionView;
    private TextView titleView;
    private Menu optionsMenu;
    private Integer recordId;
    /**
     * 1 when the record is a favourite, 0 otherwise; mirrors the fav column and chooses the icon
     * of menu item 0.
     */
    private Integer favourite;
    private ClipboardManager clipboardManager;
    private ClipData clipData;
    /**
     * Holds the rows of the id query; only the first element is ever read.
     */
    private ArrayList favRecords;
    private CoordinatorLayout coordinatorLayout;
    private MoneyDatabase database;
    private MediaPlayer player;
    private AppPreferences preferences;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        preferences = new AppPreferences(this);
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // views pick it up.
        setTheme(preferences.isNightMode() ? R.style.AppTheme_Base_Night : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        descriptionView = (TextView) findViewById(R.id.textView1);
        titleView = (TextView) findViewById(R.id.textView2);
        player = MediaPlayer.create(this, R.raw.like);

        final String title = getIntent().getStringExtra("txtTitle");
        setTitle(title);
        database = new MoneyDatabase(getApplicationContext());
        final String description = getIntent().getStringExtra("txtDescrip");
        // Falls back to 0 when the extra is absent.
        recordId = getIntent().getIntExtra("txtId", 0);

        // Reads the favourite flag of the opened record
        ArrayList records = new ArrayList<>();
        // Selects by primary key, so at most one row is expected; only its fav column is copied
        // into a MoneyItem.
        Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT * FROM money_tab WHERE _id = ?", new String[]{recordId.toString()});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MoneyItem record = new MoneyItem();
                record.setFavourite(cursor.getInt(cursor.getColumnIndex("fav")));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        favRecords = records;
        // The record must exist. With no matching row, favRecords is empty and get(0) throws
        // IndexOutOfBoundsException.
        favourite = ((MoneyItem) favRecords.get(0)).getFavourite();
        descriptionView.setText(description);
        titleView.setText(title);
        // setTextSize(float) takes scaled pixels, so the stored preference is an sp value.
        descriptionView.setTextSize(preferences.getTextSize());
    }

    @Override
    protected void onDestroy() {
        player.release();
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so onOptionsItemSelected can swap the icon of item 0 after the menu is built.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.sol_menu, menu);
        // Any value other than 1 gets ic_fav_off.
        if(favourite == 1) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_fav));
        } else {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_fav_off));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }

        if (id == R.id.action_fav) {
            // The checked state starts false on each launch. A record opened with favourite 1
            // therefore takes the else branch on its first tap and is removed. A record with
            // favourite 0 is added, which sets checked true, so the next tap removes it again.
            if(!item.isChecked() && favourite == 0){
                optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_fav));
                // The database is written first, then the in-memory flag and icon follow, so the
                // screen and the fav column agree.
                database.setFavourite(recordId, 1);
                item.setChecked(true);
                favourite = 1;
                player.start();
                Snackbar.make(coordinatorLayout, "Добавлено в избранное", Snackbar.LENGTH_LONG)
                        .setAction("Закрыть", new AddFavSnackbarListener(this))
                        .show();
            } else {
                optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_fav_off));
                database.setFavourite(recordId, 0);
                item.setChecked(false);
                favourite = 0;
                player.start();
                Snackbar.make(coordinatorLayout, "Удалена из избранных", Snackbar.LENGTH_LONG)
                        .setAction("Закрыть", new RemoveFavSnackbarListener(this))
                        .show();
            }
            return true;
        }

        if (id == R.id.action_copy) {
            clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            // Copies the description from the launching Intent rather than from the TextView.
            clipData = ClipData.newPlainText("text", getIntent().getStringExtra("txtDescrip"));
            clipboardManager.setPrimaryClip(clipData);
            player.start();
            Snackbar.make(coordinatorLayout, "Скопировано в буфер обмена", Snackbar.LENGTH_LONG)
                    .setAction("Закрыть", new CopySnackbarListener(this))
                    .show();
            return true;
        }

        if (id == R.id.action_sh) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String description = getIntent().getStringExtra("txtDescrip");
            share.putExtra(Intent.EXTRA_SUBJECT, getIntent().getStringExtra("txtTitle"));
            share.putExtra(Intent.EXTRA_TEXT, description);
            // The chooser lists every app that accepts text/plain, with the title as subject and
            // the description as body.
            startActivity(Intent.createChooser(share, "Поделиться"));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
