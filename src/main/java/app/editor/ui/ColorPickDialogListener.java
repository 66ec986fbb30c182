package app.editor.ui;

import android.content.DialogInterface;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

/**
 * Keeps the text, font and text size to hand to the TextDialog opened after a colour is picked.
 */
public class ColorPickDialogListener implements c.c.a.j.a {
    public final Image_Show_Activity.TextDialogListener listener;

    public final String text;

    public final String font;

    public final int size;

    public ColorPickDialogListener(Image_Show_Activity.TextDialogListener listener, String text, String font, int size) {
        this.listener = listener;
        this.text = text;
        this.font = font;
        this.size = size;
    }

    /**
     * The picked colour i and the kept size are passed to TextDialog, with the enclosing activity
     * and its callbackHandler. The dialog is shown before the colour list is read.
     */
    public void a(DialogInterface dialogInterface, int i, Integer[] allColors) {
        new TextDialog(this.listener.activity, this.listener.activity.callbackHandler, i, this.text, this.font, this.size).show();
        // Builds a list of the picked colours; the result is not used.
        if (allColors != null) {
            StringBuilder sb = null;
            for (Integer num : allColors) {
                // Null entries are skipped; if every entry is null, sb stays null.
                if (num != null) {
                    if (sb == null) {
                        sb = new StringBuilder("Color List:");
                    }
                    sb.append("\r\n#").append(Integer.toHexString(num).toUpperCase());
                }
            }
        }
    }
}
