/*
 * Checks DetailActivity's three toolbar actions under Robolectric. Each test opens record 1
 * through open(), triggers a menu item with select() and inspects the effects: the fav column read
 * straight from money.db, the colour of the favourite icon, the state of the activity's private
 * MediaPlayer, the snackbar text, the clipboard and the started chooser intent. setUp must run
 * before open(), because its media-info provider lets the player play. The helpers idle the main
 * looper, so posted work has run before anything is checked.
 */
package com.elsatix.meandmoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.elsatix.meandmoney.database.MoneyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * ARGB colours that the icon's sampled pixel is compared with: GREY when the record is not a
     * favourite, GOLD when it is.
     */
    private static final int GOLD = 0xFFFFC107;
    private static final int GREY = 0xFF9E9E9E;

    private Context context;
    private String title;
    private String text;
    private ActivityController<DetailActivity> controller;

    @Before
    public void setUp() {
        // The host plays no media unless it is told what the file holds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        context = RuntimeEnvironment.getApplication();
        // Element 0 of each array belongs to record 1, because the seeded ids start at 1.
        title = context.getResources().getStringArray(R.array.record_titles)[0];
        text = context.getResources().getStringArray(R.array.record_texts)[0];
    }

    /** Opens record 1 as the lists open it. */
    private DetailActivity open() {
        Intent intent = new Intent(context, DetailActivity.class)
                .putExtra("txtId", 1).putExtra("txtTitle", title).putExtra("txtDescrip", text);
        // setup() takes the activity through create, start and resume, so the toolbar menu exists
        // before any select().
        controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Menu menu(DetailActivity activity) {
        // The menu items sit on the AppCompat action-bar toolbar, found by its id action_bar.
        return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
    }

    private void select(DetailActivity activity, int id) {
        menu(activity).performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    private String snackbarText(DetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    private int iconColour(DetailActivity activity) {
        // Reads one pixel inside the first menu item's icon bitmap; the cast needs the icon to be
        // a BitmapDrawable.
        return ((BitmapDrawable) menu(activity).getItem(0).getIcon()).getBitmap().getPixel(12, 12);
    }

    private int storedFav() {
        // A new helper on the same money.db sees the activity's write, so this checks what was
        // stored rather than what the screen shows.
        Cursor cursor = new MoneyDatabase(context).getReadableDatabase()
                .rawQuery("SELECT fav FROM money_tab WHERE _id = 1", null);
        cursor.moveToFirst();
        int fav = cursor.getInt(0);
        cursor.close();
        return fav;
    }

    private ShadowMediaPlayer.State playerState(DetailActivity activity) throws Exception {
        // The player field is private, so it is reached by reflection in order to read its
        // Robolectric shadow's state.
        Field player = DetailActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        return shadowOf((MediaPlayer) player.get(activity)).getState();
    }

    @Test
    public void favouriteTogglesTheStoredFlagIconSoundAndMessage() throws Exception {
        DetailActivity activity = open();
        assertEquals(title, ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        assertEquals(text, ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
        assertEquals(GREY, iconColour(activity));

        select(activity, R.id.action_fav);
        assertEquals(1, storedFav());
        assertEquals(GOLD, iconColour(activity));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, playerState(activity));
        assertEquals("Добавлено в избранное", snackbarText(activity));
        // A second screen opened fresh for record 1 also shows gold, so the icon follows the
        // stored flag, not the first activity's state.
        assertEquals(GOLD, iconColour(open()));

        // Selecting again on the first activity flips the flag back to 0 and the icon back to
        // grey.
        select(activity, R.id.action_fav);
        assertEquals(0, storedFav());
        assertEquals(GREY, iconColour(activity));
        assertEquals("Удалена из избранных", snackbarText(activity));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        DetailActivity activity = open();

        select(activity, R.id.action_copy);

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, playerState(activity));
        assertEquals("Скопировано в буфер обмена", snackbarText(activity));

        // Driving the lifecycle through to destroy must leave the player in END, the state a
        // released MediaPlayer reaches.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, playerState(activity));
    }

    @Test
    public void shareStartsTheChooserWithTitleAndText() {
        DetailActivity activity = open();

        select(activity, R.id.action_sh);

        // The share action starts a chooser whose EXTRA_INTENT holds a plain-text ACTION_SEND,
        // with the record's title as subject and its text as body.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Поделиться", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(title, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
