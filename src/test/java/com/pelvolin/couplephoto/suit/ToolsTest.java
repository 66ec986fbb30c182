/*
 * Tests the editor's effect, brightness and sticker tools on an editor holding a blue photo.
 * tapItem taps a shown item of a HorizontalListView strip. centre reads the middle pixel of a view
 * drawn with draw from EditorDriver. Results are compared as pixel values, visibility and sticker
 * positions. The first test checks that each tool, and save, refuses to work when no photo has
 * been chosen.
 */
package com.pelvolin.couplephoto.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.editor.ui.sticker.StickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Effects with their opacity, brightness, and stickers. */
public class ToolsTest extends EditorDriver {

    /** A tap on the strip's item at that position of what it shows now. */
    public static void tapItem(HorizontalListView strip, int position) {
        // Idling first lets the strip lay out its children. The position is an index among the
        // children shown now, not an adapter position, so after a scroll it names a different
        // item.
        shadowOf(Looper.getMainLooper()).idle();
        View item = strip.getChildAt(position);
        touch(strip, MotionEvent.ACTION_DOWN, item.getLeft() + item.getWidth() / 2f, item.getHeight() / 2f);
        touch(strip, MotionEvent.ACTION_UP, item.getLeft() + item.getWidth() / 2f, item.getHeight() / 2f);
    }

    public static int centre(View view) {
        Bitmap drawn = draw(view);
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    @Test
    public void toolsAndSaveWithoutAPhotoSayNoImageIsSelected() throws Exception {
        Image_Show_Activity editor = openEditor(0);
        for (int tool : new int[]{R.id.iv_effect, R.id.iv_brightness, R.id.iv_sticker, R.id.iv_text, R.id.ivSave}) {
            // The toast record is reset before each click, so the check reads this tool's toast.
            // The expected text includes its trailing space.
            ShadowToast.reset();
            editor.findViewById(tool).performClick();
            assertEquals("Image is not selected ", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.GONE, editor.themeList.getVisibility());
        assertEquals(View.GONE, editor.stickerList.getVisibility());
    }

    @Test
    public void effectStripTapShowsThatOverlayWithItsOpacityAndPositionZeroClearsIt() throws Exception {
        Image_Show_Activity editor = editorWithPhoto(Color.BLUE);
        editor.findViewById(R.id.iv_effect).performClick();
        assertEquals(View.VISIBLE, editor.themeList.getVisibility());
        assertEquals(View.VISIBLE, editor.opacitySeekBar.getVisibility());
        int plain = centre(editor.drawingFrame);
        // Tapping shown item 3 must put e4 into theme1Image, compared at pixel (150, 200). It must
        // also close the strip and change the frame's centre colour.
        tapItem(editor.themeList, 3);
        Bitmap effect = BitmapFactory.decodeResource(app.getResources(), R.drawable.e4);
        Bitmap shown = ((BitmapDrawable) editor.theme1Image.getDrawable()).getBitmap();
        assertEquals(effect.getPixel(150, 200), shown.getPixel(150, 200));
        assertEquals(View.GONE, editor.themeList.getVisibility());
        int half = centre(editor.drawingFrame);
        assertNotEquals(plain, half);

        editor.opacitySeekBar.setProgress(100);
        // Opacity progress 100 must give an image alpha of 250 and another change in the centre
        // colour.
        assertEquals(250, editor.theme1Image.getImageAlpha());
        int strong = centre(editor.drawingFrame);
        assertNotEquals(half, strong);

        editor.findViewById(R.id.iv_effect).performClick();
        editor.findViewById(R.id.iv_effect).performClick();
        // Tapping item 0 must remove the overlay, and the centre pixel must return to exactly its
        // value before any effect.
        tapItem(editor.themeList, 0);
        assertNull(editor.theme1Image.getDrawable());
        assertEquals(plain, centre(editor.drawingFrame));
    }

    @Test
    public void stripScrollsByDragBeforeATap() throws Exception {
        Image_Show_Activity editor = editorWithPhoto(Color.BLUE);
        editor.findViewById(R.id.iv_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalListView strip = editor.stickerList;
        // The strip is dragged left by two item widths in two moves, so the scroll offset must
        // pass one item width. A tap at half an item width then lands on item scrollOffset /
        // itemWidth. For example, with width 100 and offset 200, the tap falls on content x 250,
        // which is item 2, so stickerIds.get(2) is expected.
        int itemWidth = strip.getChildAt(0).getWidth();
        touch(strip, MotionEvent.ACTION_DOWN, 200, 10);
        touch(strip, MotionEvent.ACTION_MOVE, 200 - itemWidth, 10);
        touch(strip, MotionEvent.ACTION_MOVE, 200 - 2 * itemWidth, 10);
        touch(strip, MotionEvent.ACTION_UP, 200 - 2 * itemWidth, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(strip.scrollOffset > itemWidth);
        touch(strip, MotionEvent.ACTION_DOWN, itemWidth / 2f, 10);
        touch(strip, MotionEvent.ACTION_UP, itemWidth / 2f, 10);
        assertEquals(editor.stickerIds.get(strip.scrollOffset / itemWidth).intValue(), editor.stickerResId);
    }

    @Test
    public void brightnessBarShiftsTheFrameAndBothPhotos() throws Exception {
        Image_Show_Activity editor = editorWithPhoto(Color.BLUE);
        editor.findViewById(R.id.iv_brightness).performClick();
        assertEquals(View.VISIBLE, editor.brightnessSeekBar.getVisibility());
        int photo = centre(editor.lowerFrame);
        // The checks imply a shift of progress minus 155. Progress 255 lifts red by about 100,
        // capped at 255, within 8. Progress 0 lowers blue by about 155, floored at 0. The frame
        // and the upper photo must also get colour filters.
        editor.brightnessSeekBar.setProgress(255);
        int brighter = centre(editor.lowerFrame);
        assertEquals(Math.min(255, Color.red(photo) + 100), Color.red(brighter), 8);
        assertTrue(editor.frameImage.getColorFilter() != null && editor.upperFrame.getColorFilter() != null);
        editor.brightnessSeekBar.setProgress(0);
        assertEquals(Math.max(0, Color.blue(photo) - 155), Color.blue(centre(editor.lowerFrame)), 8);
    }

    @Test
    public void pickedStickerMovesResizesAndShowsItsControlsOnlyWhenTapped() throws Exception {
        Image_Show_Activity editor = editorWithPhoto(Color.BLUE);
        editor.findViewById(R.id.iv_sticker).performClick();
        // Shown item 2 must add a StickerView as the last child, holding the s_11 bitmap with its
        // id in hiddenViewIds. The strip must close.
        tapItem(editor.stickerList, 2);
        assertEquals(View.GONE, editor.stickerList.getVisibility());
        View last = editor.drawingFrame.getChildAt(editor.drawingFrame.getChildCount() - 1);
        assertTrue(last instanceof StickerView);
        StickerView sticker = (StickerView) last;
        assertTrue(editor.hiddenViewIds.contains(sticker.getId()));
        Bitmap picked = ((BitmapDrawable) sticker.imageView.getDrawable()).getBitmap();
        Bitmap expected = BitmapFactory.decodeResource(app.getResources(), R.drawable.s_11);
        assertTrue(picked.sameAs(expected));
        shadowOf(Looper.getMainLooper()).idle();

        // A tap on drawingFrame hides the sticker's resize button. A tap on the sticker itself
        // shows it again.
        editor.drawingFrame.performClick();
        assertEquals(View.GONE, sticker.resizeButton.getVisibility());
        touch(sticker, MotionEvent.ACTION_DOWN, 80, 80);
        touch(sticker, MotionEvent.ACTION_UP, 80, 80);
        assertEquals(View.VISIBLE, sticker.resizeButton.getVisibility());

        float x = sticker.getX();
        // Dragging from (80, 80) to (120, 110) must move the sticker's x by the same 40.
        touch(sticker, MotionEvent.ACTION_DOWN, 80, 80);
        touch(sticker, MotionEvent.ACTION_MOVE, 120, 110);
        touch(sticker, MotionEvent.ACTION_UP, 120, 110);
        assertEquals(x + 40, sticker.getX(), 0.5);

        int width = sticker.getWidth();
        // A drag starting 12 pixels in from the sticker's bottom-right corner, and moving outward,
        // must make the sticker wider once layout runs.
        touch(sticker, MotionEvent.ACTION_DOWN, width - 12, width - 12);
        touch(sticker, MotionEvent.ACTION_MOVE, width + 30, width + 30);
        touch(sticker, MotionEvent.ACTION_UP, width + 30, width + 30);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sticker.getWidth() > width);

        editor.findViewById(R.id.iv_sticker).performClick();
        editor.findViewById(R.id.iv_sticker).performClick();
        // A second sticker is added from shown item 3. After a tap on the frame, tapping the first
        // sticker must show only that sticker's controls.
        tapItem(editor.stickerList, 3);
        StickerView second = (StickerView) editor.drawingFrame.getChildAt(editor.drawingFrame.getChildCount() - 1);
        assertTrue(second != sticker);
        editor.drawingFrame.performClick();
        sticker.performClick();
        assertEquals("the tapped sticker shows its controls", View.VISIBLE, sticker.resizeButton.getVisibility());
        assertEquals(View.GONE, second.resizeButton.getVisibility());
    }
}
