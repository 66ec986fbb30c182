/*
 * Maps seek bar progress to the alpha of the activity's theme1Image.
 */
package app.editor.ui;

import android.widget.SeekBar;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener{
    public final Image_Show_Activity activity;

    public OpacitySeekListener(Image_Show_Activity activity){
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress is scaled by 2.5 and truncated for setAlpha, which takes 0 to 255: 100 gives
        // 250, 41 gives 102.
        this.activity.theme1Image.setAlpha((int) (i * 2.5));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
