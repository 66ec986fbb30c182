package app.editor.ui;

/**
 * Pairs two resource-related ints; note the constructor takes resId first.
 */
public class EffectItem {
    public int order;
    public int resId;

    public EffectItem(int resId, int order) {
        this.resId = resId;
        this.order = order;
    }
}
