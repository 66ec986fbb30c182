// Small working stand-in for the colour picker library that TextDialog calls.
package c.c.a;

/** View ids. */
public final class g {
    public static final int image_preview = com.pelvolin.couplephoto.suit.R.id.image_preview;
}
