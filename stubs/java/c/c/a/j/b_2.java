// Small working stand-in for the colour picker library that TextDialog calls.
package c.c.a.j;

import android.content.DialogInterface;

/** Positive button: hands the picker's colour and the builder's colours to the listener. */
public class b_2 implements DialogInterface.OnClickListener {
    private final c_2 builder;
    private final a listener;

    public b_2(c_2 builder, a listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(dialog, builder.c_4.getSelectedColor(), builder.p);
    }
}
