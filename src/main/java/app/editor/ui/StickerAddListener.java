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

    /**
     * Each pick creates a new StickerView from the chosen resource and adds it to the drawing
     * frame.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.themeView = new StickerView(this.activity, this.activity.shapeOptions);
        this.activity.frameIndex = this.activity.stickerIds.get(i).intValue();
        this.activity.themeView.setImageResource(this.activity.frameIndex);
        // Random view id, made non-negative
        this.activity.opacityValue = new Random().nextInt();
        if (this.activity.opacityValue < 0) {
            // Subtracting twice a negative value flips its sign: -7 becomes 7.
            this.activity.opacityValue -= this.activity.opacityValue * 2;
        }
        this.activity.themeView.setId(this.activity.opacityValue);
        // The id is kept in hiddenViewIds so the sticker can be found again later.
        this.activity.hiddenViewIds.add(Integer.valueOf(this.activity.opacityValue));
        activity.themeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tapping a sticker shows its control items again.
                ((StickerView) view).setControlItemsHidden(false);
            }
        });
        activity.drawingFrame.addView(this.activity.themeView);
        activity.stickerList.setVisibility(View.GONE);
    }
}
