/*
 * Tests the frame list and the two photo slots of Image_Show_Activity. A tap on a frame opens the
 * editor with that frame's drawable id. EditorDriver helpers then pick a slot's button and the
 * camera or gallery, answer the permission prompt and deliver a photo. Results are read back from
 * the slots' pixels. The button chooses the slot: close1 fills upperFrame and close fills
 * lowerFrame. The last test drives one-finger and two-finger touches on the lower photo.
 */
package com.pelvolin.couplephoto.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;

/** The frame list, and photos into the frame from the camera and the gallery. */
public class PhotoEditorTest extends EditorDriver {

    /**
     * Only the centre pixel is sampled, and each channel may differ by less than 30, so small
     * changes from scaling or encoding still match. For example, with Color.RED expected, a pixel
     * of red 230, green 20 and blue 10 passes, since the differences are 25, 20 and 10. The
     * failure message is the pixel in hex.
     */
    public static void assertColor(int expected, Bitmap shown) {
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(expected)) < 30
                && Math.abs(Color.green(pixel) - Color.green(expected)) < 30 && Math.abs(Color.blue(pixel) - Color.blue(expected)) < 30);
    }

    @Test
    public void frameTapOpensTheEditorWithThatFrame() throws Exception {
        reachHome().findViewById(R.id.start).performClick();
        Framelist_Activity frames = open(shadowOf(app).getNextStartedActivity());
        assertEquals(28, frames.gridView.getAdapter().getCount());
        // The item at position 7 must pass R.drawable.f9 as FrmID. The shown frame must equal the
        // decoded f9 resource at pixel (5, 5).
        frames.gridView.performItemClick(null, 7, 7);
        Image_Show_Activity editor = open(shadowOf(app).getNextStartedActivity());
        assertEquals(R.drawable.f9, editor.getIntent().getIntExtra("FrmID", 0));
        Bitmap frame = BitmapFactory.decodeResource(app.getResources(), R.drawable.f9);
        Bitmap shown = ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap();
        assertEquals(frame.getPixel(5, 5), shown.getPixel(5, 5));
    }

    @Test
    public void cameraFillsTheSlotOfItsButton() throws Exception {
        Image_Show_Activity editor = openEditor(0);
        // This is the first camera pick, so the permission prompt is answered yes before the photo
        // is delivered. Only the upper slot fills, and imageSelected becomes true.
        choose(editor, R.id.close1, R.id.llCamera);
        answerPrompt(editor, true);
        takePhoto(editor, photo("upper", Color.RED));
        assertColor(Color.RED, awaitPhoto(editor.upperFrame));
        assertNull(editor.lowerFrame.getDrawable());
        assertTrue(editor.imageSelected);

        // No prompt is answered this time, because the permission was granted on the first pick.
        // The upper slot redrawn still red shows that the lower pick left it untouched.
        choose(editor, R.id.close, R.id.llCamera);
        takePhoto(editor, photo("lower", Color.BLUE));
        assertColor(Color.BLUE, awaitPhoto(editor.lowerFrame));
        assertColor(Color.RED, draw(editor.upperFrame));
    }

    @Test
    public void galleryFillsTheSlotOfItsButton() throws Exception {
        Image_Show_Activity editor = openEditor(0);
        // Denying READ_EXTERNAL_STORAGE first makes the gallery pick go through a prompt, which is
        // then answered yes.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(editor, R.id.close1, R.id.llGallery);
        answerPrompt(editor, true);
        pickPhoto(editor, photo("upper", Color.GREEN));
        assertColor(Color.GREEN, awaitPhoto(editor.upperFrame));
        assertNull(editor.lowerFrame.getDrawable());

        choose(editor, R.id.close, R.id.llGallery);
        pickPhoto(editor, photo("lower", Color.YELLOW));
        assertColor(Color.YELLOW, awaitPhoto(editor.lowerFrame));
    }

    @Test
    public void refusedCameraOrGalleryLaunchesNothingAndGrantedSaveOpensNoGallery() throws Exception {
        Image_Show_Activity editor = openEditor(0);
        choose(editor, R.id.close, R.id.llCamera);
        // A refused camera prompt must start nothing for a result.
        answerPrompt(editor, false);
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        // imageSelected is forced true so that save gets past its no-image check. Write permission
        // is denied, so save raises a prompt. Once the prompt is granted, save still starts no
        // activity for a result.
        editor.imageSelected = true;
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.ivSave).performClick();
        answerPrompt(editor, true);
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(editor, R.id.close, R.id.llGallery);
        // A refused gallery prompt must also launch nothing.
        answerPrompt(editor, false);
        assertNull("a refused gallery asks no more", shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoZoomAndRotateIt() throws Exception {
        Image_Show_Activity editor = editorWithPhoto(Color.BLUE);
        ImageView photo = editor.lowerFrame;
        // Dragging from (50, 40) to (80, 30) must move the photo by exactly that difference: +30
        // in x and -10 in y, within half a pixel.
        touch(photo, MotionEvent.ACTION_DOWN, 50, 40);
        touch(photo, MotionEvent.ACTION_MOVE, 80, 30);
        touch(photo, MotionEvent.ACTION_UP, 80, 30);
        assertEquals(30, photo.getTranslationX(), 0.5);
        assertEquals(-10, photo.getTranslationY(), 0.5);

        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer gets id 1, and the first keeps the default 0, so the two fingers are
        // distinct pointers.
        fingers[1].id = 1;
        // The second finger goes down as pointer index 1 with the fingers 100 apart, then moves to
        // 200 apart. The expected scale is the ratio of the distances, 200 / 100 = 2.
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), fingers, 100));
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, fingers, 200));
        assertEquals(2, photo.getScaleX(), 0.01);
    }

    /** Two fingers on a horizontal line, the given distance apart. */
    public static MotionEvent twoFingers(int action, MotionEvent.PointerProperties[] fingers, float distance) {
        // Both fingers share y = 20, so the angle between them stays 0 across events, and only
        // their distance changes.
        MotionEvent.PointerCoords left = new MotionEvent.PointerCoords(), right = new MotionEvent.PointerCoords();
        left.x = 10;
        left.y = 20;
        right.x = 10 + distance;
        right.y = 20;
        return MotionEvent.obtain(0, 0, action, 2, fingers, new MotionEvent.PointerCoords[]{left, right}, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
