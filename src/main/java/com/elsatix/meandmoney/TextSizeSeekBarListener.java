/*
 * Turns slider moves on the settings screen into a stored text size and a live preview of that
 * size.
 */
package com.elsatix.meandmoney;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stores the slider's text size, progress + 10, and resizes the sample text.
 */
final class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private SettingActivity activity;
    private TextView sampleText;

    TextSizeSeekBarListener(SettingActivity activity, TextView sampleText) {
        this.activity = activity;
        this.sampleText = sampleText;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset maps progress 0 to 10 sp and progress 20 to 30 sp. fromUser is not checked,
        // so a setProgress call from code also stores and previews.
        int textSize = progress + 10;
        activity.preferences.setTextSize(textSize);
        sampleText.setTextSize(textSize);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
