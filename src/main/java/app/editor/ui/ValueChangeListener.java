/*
 * Implements a(int) with an empty body and ignores its constructor argument.
 */
package app.editor.ui;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

public class ValueChangeListener implements c.c.a.e_2 {
    public ValueChangeListener(Image_Show_Activity.TextDialogListener listener) {
    }

    public void a(int i) {
    }
}
