/*
 * Opens money.db through SQLiteOpenHelper, which calls onCreate only when the file does not exist
 * yet, so the table is built and seeded once. setFavourite writes the fav column of one row, and
 * search reads rows back as MoneyItem objects. Both open the database lazily through
 * getWritableDatabase or getReadableDatabase.
 */
package com.elsatix.meandmoney.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elsatix.meandmoney.R;
import com.elsatix.meandmoney.model.MoneyItem;

import java.util.ArrayList;

/**
 * The app's database: the table money_tab, filled on creation from the string-arrays
 * record_titles and record_texts.
 */
public class MoneyDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "money.db";
    private static final int DATABASE_VERSION = 1;

    private final Context context;

    public MoneyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // fav starts at 0 in every seeded row because of its default. _id is left to SQLite, so in
        // the new, empty table the rows get ids 1, 2, 3 and so on in array order: titles[0]
        // becomes id 1.
        db.execSQL("CREATE TABLE money_tab (_id INTEGER PRIMARY KEY, title TEXT, detail TEXT, "
                + "fav INTEGER NOT NULL DEFAULT 0)");
        String[] titles = context.getResources().getStringArray(R.array.record_titles);
        String[] texts = context.getResources().getStringArray(R.array.record_texts);
        // The loop runs over titles, so record_texts needs at least as many entries as
        // record_titles or texts[i] throws; any extra texts are ignored.
        for (int i = 0; i < titles.length; i++) {
            ContentValues values = new ContentValues();
            values.put("title", titles[i]);
            values.put("detail", texts[i]);
            db.insert("money_tab", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /**
     * Stores the fav flag (1 or 0) of the record with this id.
     */
    public void setFavourite(int id, int fav) {
        ContentValues values = new ContentValues();
        values.put("fav", fav);
        // The id goes in as a bound argument; an id with no row updates nothing and throws
        // nothing.
        getWritableDatabase().update("money_tab", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The records whose title or text contains the given text.
     */
    public ArrayList search(String text) {
        ArrayList results = new ArrayList<>();
        // Wrapping the text in % makes LIKE match it anywhere, and empty text gives %%, which
        // matches every row whose title or detail is not null. The pattern is bound as an
        // argument, so quotes in it stay plain text.
        String pattern = "%" + text + "%";
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT * FROM money_tab WHERE title LIKE ? OR detail LIKE ?", new String[]{pattern, pattern});
        while (cursor.moveToNext()) {
            MoneyItem record = new MoneyItem();
            // fav is not read, so each returned item keeps favourite at 0.
            record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            record.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            record.setDetail(cursor.getString(cursor.getColumnIndex("detail")));
            results.add(record);
        }
        cursor.close();
        return results;
    }
}
