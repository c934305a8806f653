/*
 * Tests MoneyDatabase against its seeded contents. The helper is built on the test application, so
 * the first query creates and seeds money.db.
 */
package com.elsatix.meandmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.elsatix.meandmoney.database.MoneyDatabase;
import com.elsatix.meandmoney.model.MoneyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoneyDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MoneyDatabase database = new MoneyDatabase(context);

    private String favourites() {
        Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT group_concat(_id) FROM money_tab WHERE fav = 1", null);
        cursor.moveToFirst();
        String ids = cursor.getString(0);
        cursor.close();
        return ids;
    }

    @Test
    public void setFavouriteStoresTheFlagOfOneRecord() {
        assertEquals(null, favourites());

        database.setFavourite(2, 1);
        assertEquals("2", favourites());

        database.setFavourite(2, 0);
        assertEquals(null, favourites());
    }

    @Test
    public void searchLooksInTitlesAndTextsAndTakesQuotesAsText() {
        String[] titles = context.getResources().getStringArray(R.array.record_titles);

        // A phrase from record 2's title finds that record and no other, with id and title
        // matching the arrays.
        ArrayList byTitle = database.search("50/30/20");
        assertEquals(1, byTitle.size());
        assertEquals(2, ((MoneyItem) byTitle.get(0)).getId());
        assertEquals(titles[1], ((MoneyItem) byTitle.get(0)).getTitle());

        // A phrase from record 3's text finds it through the detail column.
        ArrayList byText = database.search("три–шесть месяцев");
        assertEquals(1, byText.size());
        assertEquals(titles[2], ((MoneyItem) byText.get(0)).getTitle());
        assertTrue(((MoneyItem) byText.get(0)).getDetail().contains("три–шесть месяцев"));

        // The quotes are bound as part of the LIKE pattern, so the condition cannot widen to every
        // row, and no record contains that text.
        assertEquals(0, database.search("' OR '1'='1").size());
    }
}
