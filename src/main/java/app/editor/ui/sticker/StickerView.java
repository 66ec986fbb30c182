/*
 * Wraps one ImageView as the content of a ShapeView, so the picture sits inside the border under
 * the control items; setImageResource forwards to that view.
 */
package app.editor.ui.sticker;

import android.content.Context;
import android.widget.ImageView;

import com.pelvolin.couplephoto.suit.views.ShapeView;

/**
 * A picture sticker: a ShapeView showing one drawable.
 */
public class StickerView extends ShapeView {
    public final ImageView imageView;

    public StickerView(Context context, OnShapeListener onShapeListener) {
        super(context, onShapeListener);
        imageView = new ImageView(context);
        addContent(imageView);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
