// Small working stand-in for the colour picker library that TextDialog calls.
package c.b.a.r.k.d;

import c.c.a.c_2;

/** Helpers: the renderer for a wheel type and a colour's hex text. */
public final class r {
    private r() {
    }

    public static c.c.a.k.c_2 a(c_2.c_3 type) {
        return new c.c.a.k.c_2(type == c_2.c_3.FLOWER);
    }

    /** "#AARRGGBB" with alpha, else "#RRGGBB", upper-case. */
    public static String a(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
