/*
 * Dialog button listener whose click does nothing; the constructor takes a TextDialogListener but
 * keeps nothing from it.
 */
package app.editor.ui;

import android.content.DialogInterface;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(Image_Show_Activity.TextDialogListener listener) {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
