// Small working stand-in for the colour picker library that TextDialog calls.
package c.c.a.j;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Dialog builder: an AlertDialog whose view is a vertical box holding the picker (and, if the caller adds them, sliders, hex field, preview). */
public class c_2 {
    public AlertDialog.Builder a;
    public LinearLayout b;
    public c.c.a.c_2 c_4;
    public c.c.a.l.c_2 d;
    public c.c.a.l.b_2 e;
    public EditText f_2;
    public LinearLayout g;
    public boolean h = false;
    public boolean i = false;
    public boolean j = true;
    public boolean k = false;
    public boolean l = false;
    public int m = 5;
    public Integer[] p = new Integer[5];

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        float dp = context.getResources().getDisplayMetrics().density;
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        b.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(16 * dp);
        b.setPadding(pad, pad, pad, 0);
        c_4 = new c.c.a.c_2(context);
        int size = Math.round(250 * dp);
        b.addView(c_4, new LinearLayout.LayoutParams(size, size));
        a.setView(b);
    }

    /** The colour to start from: the last non-null entry, or white. */
    public int a(Integer[] colors) {
        Integer color = colors.length == 0 ? null : colors[b(colors)];
        return color == null ? Color.WHITE : color;
    }

    /** Index of the last non-null entry, or 0 if there is none. */
    public Integer b(Integer[] colors) {
        for (int n = colors.length - 1; n >= 0; n--) {
            if (colors[n] != null) {
                return n;
            }
        }
        return 0;
    }

    /** A dimension resource in pixels. */
    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
