/*
 * Handles a dialog option that starts camera capture for the lower photo: the dialog closes,
 * REQUEST_IMAGE_CAPTURE becomes the activity's lastRequestCode, and launchCameraCapture runs
 * directly below API 23.
 */
package app.editor.ui;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

public class GalleryPermissionClickListener implements View.OnClickListener{
    public final Image_Show_Activity activity;
    public final Dialog dialog;

    public GalleryPermissionClickListener(Image_Show_Activity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // Tells the permission result which launch waits: the lower photo from the camera.
        this.activity.lastRequestCode = Image_Show_Activity.REQUEST_IMAGE_CAPTURE;
        // From API 23 on, capture starts here only when checkAndRequestPermissions returns true; a
        // false result launches nothing from this click.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.activity.launchCameraCapture();
        } else if (this.activity.checkAndRequestPermissions()) {
            this.activity.launchCameraCapture();
        }
    }
}
