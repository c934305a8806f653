package com.elsatix.meandmoney;

import android.widget.CompoundButton;

/**
 * Stores the night switch's state and restarts SettingActivity, whose onCreate applies the stored theme.
 */
final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private SettingActivity activity;

    ThemeSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preferences.setNightMode(isChecked);
        activity.restart();
    }
}
