// Small working stand-in for the colour picker library that TextDialog calls.
package c.c.a.j;

import android.content.DialogInterface;

/** Told the chosen colour when the dialog's positive button is pressed. */
public interface a {
    void a(DialogInterface d, int selectedColor, Integer[] allColors);
}
