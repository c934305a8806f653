/*
 * Checks that the settings screen stores its values and that they take effect. Moving the slider
 * resizes the sample, and toggling the switch restarts the screen in the night theme. A
 * DetailActivity opened afterwards uses the dark theme and the stored size.
 */
package com.elsatix.meandmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private boolean lightTheme(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        // isLightTheme resolves to nonzero in light themes and to 0 in dark ones.
        return value.data != 0;
    }

    @Test
    public void nightSwitchAndTextSizeReachTheSettingsAndTheDetailScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(lightTheme(activity));
        TextView sample = activity.findViewById(R.id.textView2);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(20);
        assertEquals(30f, sample.getTextSize(), 0.01f);

        ((Switch) activity.findViewById(R.id.myswitch)).performClick();

        // The switch's listener stored night mode and restarted the screen: this instance is
        // finishing, and the restart intent is the next started activity.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        SettingActivity restarted = Robolectric.buildActivity(SettingActivity.class, restart).setup().get();
        assertEquals(false, lightTheme(restarted));
        assertTrue(((Switch) restarted.findViewById(R.id.myswitch)).isChecked());
        // The new screen shows the stored 30 sp as progress 30 - 10 = 20.
        assertEquals(20, ((SeekBar) restarted.findViewById(R.id.seekBar)).getProgress());

        Intent record = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("txtId", 1);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, record).setup().get();
        assertEquals(false, lightTheme(detail));
        // The stored size and theme also apply to the record screen.
        assertEquals(30f, ((TextView) detail.findViewById(R.id.textView1)).getTextSize(), 0.01f);

        shadowOf(restarted).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(restarted).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags());
    }
}
