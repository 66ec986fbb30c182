// Small working stand-in for the colour picker library that TextDialog calls.
package c.c.a.l;

import android.content.Context;

/** Alpha slider: drawn like the lightness slider, a bar of the current colour. */
public class b_2 extends c_2 {
    public b_2(Context context) {
        super(context);
    }
}
