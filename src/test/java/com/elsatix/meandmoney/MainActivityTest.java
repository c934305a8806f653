/*
 * Exercises MainActivity and the screens it leads to under Robolectric: the record list, the
 * interstitial shown before a record opens, the launch counter and rate dialog kept by AppRate,
 * the favourites list, the drawer links and the info screen. Each test starts the activity through
 * start(), which also idles the main looper so posted callbacks have run. Started intents are read
 * from the activity's shadow instead of being launched. Rows are built and tapped through the
 * adapter directly, and the drawer is settled by hand because no frames are drawn.
 */
package com.elsatix.meandmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // AppRate keeps the context of the first test in a static field.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Reflection is needed because the field is private, and null works as the target because
        // the field is static.
        singleton.set(null, null);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private String rowText(ListView list, int position) {
        // getView is called directly with no recycled view, so a row can be read without the list
        // being laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textView))
                .getText().toString();
    }

    private void tap(ListView list, int position) {
        // Passes the freshly built row, the position and id 0 to the list's item-click listener,
        // as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Runs the drawer's slide to its end, as drawing frames would. */
    private void settle(DrawerLayout drawer) {
        // Advancing the looper clock by one second moves the drawer's slide past its end time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // computeScroll applies the finished slide, and the last idle runs whatever that posts.
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    private SharedPreferences ratePreferences() {
        // AppRate keeps its install date and launch count in this preferences file.
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }

    @Test
    public void startListsEveryRecordLoadsTheAdAndCountsTheLaunch() {
        MainActivity activity = start();

        String[] titles = context.getResources().getStringArray(R.array.record_titles);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(titles.length, list.getAdapter().getCount());
        assertEquals("1. " + titles[0], rowText(list, 0));
        assertEquals("2. " + titles[1], rowText(list, 1));
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.interstitialAd.isLoaded());
        // This first launch was counted exactly once.
        assertEquals(1, ratePreferences().getInt("android_rate_launch_times", 0));
        // A first launch shows no rate dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateDialogShowsOnTheThirdLaunchAfterADay() {
        // Moves the install date two days back (2 * 24 * 3600 * 1000 = 172,800,000 ms) and records
        // two earlier launches. start() then makes the third launch with more than a day passed,
        // which shows the dialog. commit() writes synchronously, so the values are in place before
        // the activity reads them.
        ratePreferences().edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L)
                .putInt("android_rate_launch_times", 2)
                .commit();

        start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void tapOnARowOpensTheRecordAfterTheInterstitial() {
        MainActivity activity = start();
        ListView list = activity.findViewById(R.id.listview);

        tap(list, 1);
        // The tap only shows the interstitial. The record opens from the ad's close callback,
        // which is posted to the main looper, so nothing has started until the looper idles.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        String[] titles = context.getResources().getStringArray(R.array.record_titles);
        String[] texts = context.getResources().getStringArray(R.array.record_texts);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 is the second record, which has id 2.
        assertEquals(2, intent.getIntExtra("txtId", 0));
        // Showing the ad unloads it, so a loaded ad here means a new one was requested after the
        // close.
        assertTrue(activity.interstitialAd.isLoaded());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(titles[1], ((TextView) detail.findViewById(R.id.textView2)).getText().toString());
        assertEquals(texts[1], ((TextView) detail.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void favouritesListOnlyTheMarkedRecords() {
        // DetailActivity plays a sound when the favourite action runs, and the player needs this
        // media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Only the id is passed, because marking a favourite needs no title or text.
        Intent record = new Intent(context, DetailActivity.class).putExtra("txtId", 3);
        DetailActivity detailActivity = Robolectric.buildActivity(DetailActivity.class, record).setup().get();
        ShadowLooper.idleMainLooper();
        ((Toolbar) detailActivity.findViewById(R.id.action_bar)).getMenu().performIdentifierAction(R.id.action_fav, 0);
        MainActivity activity = start();
        NavigationView navigation = activity.findViewById(R.id.nav_view);

        navigation.getMenu().performIdentifierAction(R.id.nav_fav, 0);
        ShadowLooper.idleMainLooper();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), intent.getComponent().getClassName());
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();
        ListView list = favourites.findViewById(R.id.listfav);
        String title = context.getResources().getStringArray(R.array.record_titles)[2];
        // Only the one marked record is listed, and its numbering restarts at 1.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1. " + title, rowText(list, 0));

        tap(list, 0);
        Intent detail = shadowOf(favourites).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping row 0 opens record 3 with its own title, so the favourites list carries each
        // record's real id rather than its row position.
        assertEquals(3, detail.getIntExtra("txtId", 0));
        assertEquals(title, detail.getStringExtra("txtTitle"));

        shadowOf(favourites).clickMenuItem(android.R.id.home);
        // Up finishes the favourites screen.
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void drawerLinksStartTheirIntentsAndBackClosesTheDrawer() {
        MainActivity activity = start();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        navigation.getMenu().performIdentifierAction(R.id.nav_more, 0);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // nav_more opens more_link with ACTION_VIEW.
        assertEquals(context.getString(R.string.more_link), more.getDataString());

        navigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Поделиться", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(context.getString(R.string.LinkAppStore), share.getStringExtra(Intent.EXTRA_TEXT));

        // Opening without animation makes the drawer open at once.
        drawer.openDrawer(Gravity.START, false);
        navigation.getMenu().performIdentifierAction(R.id.nav_send, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // Rating opens this package's store listing through a market URI.
        assertEquals("market://details?id=com.elsatix.meandmoney", rate.getDataString());
        settle(drawer);
        // The drawer was told to close after the link, but its slide only ends once it is settled.
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        drawer.openDrawer(Gravity.START, false);
        // Back with the drawer open closes the drawer and leaves the activity running.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void infoOpensWithItsText() {
        MainActivity activity = start();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_info, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        ViewGroup content = info.findViewById(android.R.id.content);
        // The info text is the first child of the first view inside the content frame.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(context.getString(R.string.info_text), text.getText().toString());
    }
}
