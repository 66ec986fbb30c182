/*
 * Handles a dialog option that picks the lower photo from the gallery. The dialog closes and
 * REQUEST_LOWER_FRAME_PICK is stored as lastRequestCode; pickFrameImage then runs at once if read
 * access to external storage is already held, otherwise that access is requested.
 */
package app.editor.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

public class SavePermissionClickListener implements View.OnClickListener{
    public final Image_Show_Activity activity;
    public final Dialog dialog;

    public SavePermissionClickListener(Image_Show_Activity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // Tells the permission result which launch waits: the lower photo from the gallery.
        this.activity.lastRequestCode = Image_Show_Activity.REQUEST_LOWER_FRAME_PICK;
        // Before API 23 storage access is granted at install, so the pick starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.activity.pickFrameImage();
        } else if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            this.activity.pickFrameImage();
        } else if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // PERMISSION_REQUEST_STORAGE marks this request in the permission result; nothing is
            // picked from this click.
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Image_Show_Activity.PERMISSION_REQUEST_STORAGE);
        }
    }
}
