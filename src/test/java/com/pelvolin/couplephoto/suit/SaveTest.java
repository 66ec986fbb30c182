/*
 * Tests saving from the editor and the screens that follow. save() puts a blue photo in the
 * editor, presses save, expects the success toast and opens the SaveActivity that is started.
 * Tests then read the written JPEG through AppPaths.path and check the media-scan broadcast. They
 * also check the share buttons, which send the file through a FileProvider content URI. The last
 * test follows the home button into My_Creation_Activity and then Full_Image_Activity.
 */
package com.pelvolin.couplephoto.suit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.editor.ui.AppPaths;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;

/** Save, share, my creation and the full image. */
public class SaveTest extends EditorDriver {

    /** The editor with a photo, then its save button, to the save screen it opens. */
    public SaveActivity save() throws Exception {
        Image_Show_Activity editor = editorWithPhoto(Color.BLUE);
        editor.findViewById(R.id.ivSave).performClick();
        // The toast is checked before the started intent is opened, so a failed save shows up as
        // the wrong toast rather than as a missing start.
        assertEquals("Save Image Successfully", ShadowToast.getTextOfLatestToast());
        return open(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void saveWritesTheCroppedFrameAsJpegAndOpensTheSaveScreen() throws Exception {
        SaveActivity saved = save();
        File file = new File(AppPaths.path);
        assertTrue(file.getParentFile().getPath().endsWith("/Couple Photo Suit"));
        // inJustDecodeBounds decodes only the header, which gives the type and size without
        // loading pixels. The saved crop must be a 240 by 320 JPEG.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), size);
        assertEquals("image/jpeg", size.outMimeType);
        assertEquals(240, size.outWidth);
        assertEquals(320, size.outHeight);
        assertEquals(AppPaths.path, saved.linkText.getText().toString());
        // This is an identity check: the preview must hold the very bitmap stored in the static
        // croppedBitmap, not just an equal one.
        assertTrue(((BitmapDrawable) saved.previewImage.getDrawable()).getBitmap() == Image_Show_Activity.croppedBitmap);
        // The last broadcast must be a media-scanner request for the saved file's path.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(file.getPath(), scan.getData().getPath());
    }

    @Test
    public void sharesSendTheSavedFileToEachInstalledApp() throws Exception {
        // Replacing FileProvider's static sCache with an empty map drops path settings cached by
        // earlier tests, so this test's provider is set up afresh.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        SaveActivity saved = save();
        byte[] jpeg = Files.readAllBytes(new File(AppPaths.path).toPath());
        // With checkActivities on, a start that no registered activity can resolve fails. Only
        // whatsapp and facebook are registered as ACTION_SEND image targets, so the instagram and
        // hike buttons must show their toast instead.
        shadowOf(app).checkActivities(true);
        // Each row holds a package and the toast expected for it. A null toast means the package
        // is registered as a share target. The rows line up by index with buttons.
        String[][] apps = {{"com.whatsapp", null}, {"com.facebook.katana", null},
                {"com.instagram.android", "Instragram doesn't installed"}, {"com.bsb.hike", "Hike doesn't installed"}};
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instagram, R.id.iv_Hike};
        for (String[] target : apps) {
            if (target[1] == null) {
                ComponentName share = new ComponentName(target[0], target[0] + ".Share");
                shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
                IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
                filter.addDataType("image/*");
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
            }
        }
        for (int i = 0; i < buttons.length; i++) {
            // The queue is cleared before each click, so the intent read back belongs to this
            // button.
            shadowOf(app).clearNextStartedActivities();
            saved.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(app).getNextStartedActivity();
            if (apps[i][1] != null) {
                assertEquals(apps[i][1], ShadowToast.getTextOfLatestToast());
                continue;
            }
            // A share must name the target package and carry a content URI of the app's provider
            // authority. Reading that URI back must give the same bytes as the saved file.
            assertEquals(apps[i][0], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            assertEquals("com.pelvolin.couplephoto.suit.provider", stream.getAuthority());
            try (InputStream in = app.getContentResolver().openInputStream(stream)) {
                assertArrayEquals(jpeg, in.readAllBytes());
            }
        }
        saved.findViewById(R.id.fback).performClick();
        assertTrue(saved.isFinishing());
    }

    @Test
    public void homeOpensMyCreationWhichListsTheSavedImagesAndShowsOneInFull() throws Exception {
        SaveActivity saved = save();
        File folder = new File(AppPaths.path).getParentFile();
        // A 100-byte .jpg and a 4000-byte .txt are added beside the saved file. The grid must
        // still list only the saved image, so both extra files are left out.
        Files.write(new File(folder, "small.jpg").toPath(), new byte[100]);
        Files.write(new File(folder, "notes.txt").toPath(), new byte[4000]);
        saved.findViewById(R.id.home).performClick();
        Intent mine = shadowOf(app).getNextStartedActivity();
        // The flags must be exactly NEW_TASK and CLEAR_TASK, with no others, and the save screen
        // must finish.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, mine.getFlags());
        assertTrue(saved.isFinishing());
        My_Creation_Activity creations = open(mine);
        GridView grid = creations.findViewById(R.id.lv_my_creation);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(AppPaths.path, grid.getAdapter().getItem(0));

        grid.performItemClick(null, 0, 0);
        Full_Image_Activity full = open(shadowOf(app).getNextStartedActivity());
        ImageView image = full.findViewById(R.id.Iv_full_img);
        assertNotNull(image.getDrawable());
        // The full image's intrinsic width of 240 matches the saved JPEG's width.
        assertEquals(240, image.getDrawable().getIntrinsicWidth());
        full.findViewById(R.id.Iv_back_imglist).performClick();
        assertTrue(full.isFinishing());

        // Both the back button and system back must start HomeActivity. System back also finishes
        // the creation list.
        creations.findViewById(R.id.Iv_back_creation).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        creations.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(creations.isFinishing());
    }
}
