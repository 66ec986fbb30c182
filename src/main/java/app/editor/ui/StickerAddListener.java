/*
 * Adds a sticker to the drawing area when a list item is tapped. Each tap builds a new StickerView
 * from the activity's shapeOptions, sets the resource id found at that position in stickerIds,
 * gives the view a random non-negative id that is also added to hiddenViewIds, then adds it to
 * drawingFrame and hides the sticker list. The activity's stickerView, stickerResId and stickerId
 * fields are overwritten with each new sticker.
 */
package app.editor.ui;

import android.view.View;
import android.widget.AdapterView;

import app.editor.ui.sticker.StickerView;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

import java.util.Random;

public class StickerAddListener implements AdapterView.OnItemClickListener{
    public final Image_Show_Activity activity;

    public StickerAddListener(Image_Show_Activity activity){
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.stickerView = new StickerView(this.activity, this.activity.shapeOptions);
        this.activity.stickerResId = this.activity.stickerIds.get(i);
        this.activity.stickerView.setImageResource(this.activity.stickerResId);
        // Random view id, made non-negative
        this.activity.stickerId = new Random().nextInt();
        // Subtracting twice a negative value flips its sign: -7 - (-14) = 7.
        if (this.activity.stickerId < 0) {
            this.activity.stickerId -= this.activity.stickerId * 2;
        }
        this.activity.stickerView.setId(this.activity.stickerId);
        this.activity.hiddenViewIds.add(this.activity.stickerId);
        // Tapping a placed sticker calls setControlItemsHidden(false) on that sticker.
        activity.stickerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((StickerView) view).setControlItemsHidden(false);
            }
        });
        activity.drawingFrame.addView(this.activity.stickerView);
        activity.stickerList.setVisibility(View.GONE);
    }
}
