package app.editor.ui;

/**
 * A strip item: the thumbnail it shows (resId) and the drawable it stands for (imageId).
 */
public class EffectItem {
    public int imageId;
    public int resId;

    public EffectItem(int resId, int imageId) {
        this.resId = resId;
        this.imageId = imageId;
    }
}
