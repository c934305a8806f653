/*
 * Settings screen for night mode and description text size, both kept in AppPreferences. The
 * screen shows the stored values, then hands changes to ThemeSwitchListener and
 * TextSizeSeekBarListener. restart relaunches the screen so a new theme takes effect.
 */
package com.elsatix.meandmoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

public class SettingActivity extends AppCompatActivity {

    AppPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = new AppPreferences(this);
        // Applied before super.onCreate so the views inflated below use the chosen theme.
        setTheme(preferences.isNightMode() ? R.style.AppTheme_Base_Night : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Настройки");

        Switch themeSwitch = (Switch) findViewById(R.id.myswitch);
        if (preferences.isNightMode()) {
            themeSwitch.setChecked(true);
        }
        // Attached after setChecked, so restoring the stored state does not fire the listener.
        themeSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this));

        SeekBar sizeSeekBar = (SeekBar) findViewById(R.id.seekBar);
        final TextView testSizeText = (TextView) findViewById(R.id.textView2);
        // Progress stores text size minus 10, so a stored size of 18 shows as progress 8.
        sizeSeekBar.setProgress(preferences.getTextSize() - 10);
        testSizeText.setTextSize(preferences.getTextSize());
        // Caps the bar at 30; a progress above that is clamped by the SeekBar.
        sizeSeekBar.setMax(30);
        sizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(this, testSizeText));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home){
            Intent intent = new Intent(SettingActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starting a new instance and finishing this one re-runs onCreate, so setTheme reads the
     * current night-mode preference.
     */
    public final void restart() {
        startActivity(new Intent(getApplicationContext(), SettingActivity.class));
        finish();
    }
}
