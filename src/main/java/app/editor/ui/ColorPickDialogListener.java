package app.editor.ui;

import android.content.DialogInterface;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

/**
 * Keeps the title, message and text size to hand to the TextDialog opened after a colour is picked.
 */
public class ColorPickDialogListener implements c.c.a.j.a {
    public final Image_Show_Activity.TextDialogListener activity;

    public final String title;

    public final String message;

    public final int size;

    public ColorPickDialogListener(Image_Show_Activity.TextDialogListener listener, String title, String message, int size) {
        this.activity = listener;
        this.title = title;
        this.message = message;
        this.size = size;
    }

    /**
     * The picked colour i and the kept size are passed to TextDialog, with the enclosing activity
     * and its callbackHandler. The dialog is shown before the colour list is read.
     */
    public void a(DialogInterface dialogInterface, int i, Integer[] allColors) {
        new TextDialog(this.activity.activity, this.activity.activity.callbackHandler, i, this.title, this.message, this.size).show();
        // Builds a list of the picked colours; the result is not used.
        if (allColors != null) {
            StringBuilder sb = null;
            for (Integer num : allColors) {
                // Null entries are skipped; if every entry is null, sb stays null.
                if (num != null) {
                    if (sb == null) {
                        sb = new StringBuilder("Color List:");
                    }
                    StringBuilder sb2 = new StringBuilder("\r\n#");
                    sb2.append(Integer.toHexString(num.intValue()).toUpperCase());
                    sb.append(sb2.toString());
                }
            }
        }
    }
}
