/*
 * Reads and writes two user settings in the private preferences file "settings": a night-mode flag
 * that defaults to false and a text size in sp that defaults to 18. Each setter writes with
 * apply(), so later getters see the new value at once while the disk write happens in the
 * background.
 */
package com.elsatix.meandmoney;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings of SettingActivity, kept in SharedPreferences: the night theme and the text size in sp.
 */
final class AppPreferences {

    private static final String NIGHT_MODE = "night_mode";
    private static final String TEXT_SIZE = "text_size";

    private final SharedPreferences preferences;

    AppPreferences(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    boolean isNightMode() {
        return preferences.getBoolean(NIGHT_MODE, false);
    }

    void setNightMode(boolean nightMode) {
        preferences.edit().putBoolean(NIGHT_MODE, nightMode).apply();
    }

    int getTextSize() {
        // In the slider's terms, where the stored size is progress + 10, the default 18 is
        // progress 8.
        return preferences.getInt(TEXT_SIZE, 18);
    }

    void setTextSize(int textSize) {
        preferences.edit().putInt(TEXT_SIZE, textSize).apply();
    }
}
