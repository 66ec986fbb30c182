// Small working stand-in for the colour picker library that TextDialog calls.
package c.c.a;

/** Layout ids. */
public final class h {
    public static final int color_edit = com.pelvolin.couplephoto.suit.R.layout.color_edit;
    public static final int color_preview = com.pelvolin.couplephoto.suit.R.layout.color_preview;
    public static final int color_selector = com.pelvolin.couplephoto.suit.R.layout.color_selector;
}
