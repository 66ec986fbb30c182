/*
 * Handles a dialog option that starts camera capture for the upper photo. The dialog is closed and
 * the pending request code is stored on the activity before any launch, so a permission result
 * arriving later can tell which capture waits.
 */
package app.editor.ui;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

public class CameraPermissionClickListener implements View.OnClickListener{
    public final Image_Show_Activity activity;
    public final Dialog dialog;

    public CameraPermissionClickListener(Image_Show_Activity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // Tells the permission result which launch waits: the upper photo from the camera.
        this.activity.lastRequestCode = Image_Show_Activity.REQUEST_UPPER_CAMERA_CAPTURE;
        // Before API 23 permissions are granted at install, so capture starts at once; from API 23
        // on, nothing launches from this click unless checkAndRequestPermissions returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.activity.launchUpperCameraCapture();
        } else if (this.activity.checkAndRequestPermissions()) {
            this.activity.launchUpperCameraCapture();
        }
    }
}
