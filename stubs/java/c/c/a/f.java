// Small working stand-in for the colour picker library that TextDialog calls.
package c.c.a;

/** Dimension ids. */
public final class f {
    public static final int default_slider_height = com.pelvolin.couplephoto.suit.R.dimen.default_slider_height;
}
