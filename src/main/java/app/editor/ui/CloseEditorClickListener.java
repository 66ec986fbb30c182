/*
 * Click handler that hides the activity's control views and both the opacity and brightness seek
 * bars, using GONE so they also give up their layout space.
 */
package app.editor.ui;

import android.view.View;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

public class CloseEditorClickListener implements View.OnClickListener{
    public final Image_Show_Activity activity;

    public CloseEditorClickListener(Image_Show_Activity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.hideControlViews();
        this.activity.opacitySeekBar.setVisibility(View.GONE);
        this.activity.brightnessSeekBar.setVisibility(View.GONE);
    }
}
