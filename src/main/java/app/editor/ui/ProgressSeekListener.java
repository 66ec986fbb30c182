/*
 * Applies seek bar progress as brightness to the frame image and to both the upper and lower
 * frames, each through applyBrightness.
 */
package app.editor.ui;

import android.view.View;
import android.widget.SeekBar;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final Image_Show_Activity activity;

    public ProgressSeekListener(Image_Show_Activity activity){
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress is offset by 100 before use: progress 0 passes 100 and 50 passes 150, with the
        // same value for all three views.
        this.activity.applyBrightness(this.activity.frameImage, i + 100);
        this.activity.applyBrightness(this.activity.upperFrame, i + 100);
        this.activity.applyBrightness(this.activity.lowerFrame, i + 100);
        // Set on every change, even when the bar is already visible.
        this.activity.brightnessSeekBar.setVisibility(View.VISIBLE);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
