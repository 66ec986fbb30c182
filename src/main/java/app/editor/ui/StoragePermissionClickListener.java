package app.editor.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;

public class StoragePermissionClickListener implements View.OnClickListener{
    public final Image_Show_Activity activity;
    public final Dialog dialog;

    public StoragePermissionClickListener(Image_Show_Activity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The dialog is dismissed before any permission work. Below Android 6.0 storage read is not
     * checked at run time.
     */
    public void onClick(View view) {
        this.dialog.dismiss();
        // Tells the permission result which launch waits: the upper photo from the gallery.
        this.activity.lastRequestCode = Image_Show_Activity.REQUEST_UPPER_FRAME_PICK;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.activity.pickUpperFrameImage();
        } else if (this.activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            this.activity.pickUpperFrameImage();
        } else if (this.activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // PERMISSION_REQUEST_STORAGE identifies this request in the permission result callback;
            // nothing is picked from this click.
            this.activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Image_Show_Activity.PERMISSION_REQUEST_STORAGE);
        }
    }
}
