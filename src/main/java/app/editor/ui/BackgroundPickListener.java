package app.editor.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

public class BackgroundPickListener implements AdapterView.OnItemClickListener {
    public final Image_Show_Activity activity;

    public BackgroundPickListener(Image_Show_Activity activity){
        this.activity = activity;
    }

    /**
     * Position 0 clears the background and returns early, leaving the list visible. Other
     * positions read the drawable id from the item's imageId field.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (i == 0) {
            this.activity.theme1Image.setImageDrawable(null);
            return;
        }
        this.activity.theme1Image.setImageDrawable(this.activity.getResources().getDrawable(this.activity.themeItems.get(i).imageId));
        // FIT_XY stretches the drawable to the view, ignoring its aspect ratio.
        this.activity.theme1Image.setScaleType(ImageView.ScaleType.FIT_XY);
        this.activity.themeList.setVisibility(View.GONE);
    }
}
