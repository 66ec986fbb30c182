/*
 * Tests the text tool on an editor with a blue photo. openTextDialog clicks the text button and
 * returns the TextDialog that appears. Confirming the dialog adds a TextSticker as the last child
 * of drawingFrame. The colour view closes the dialog and shows an AlertDialog picker. The picker's
 * positive button opens a new TextDialog that keeps the text, font and size, with the picked
 * colour. find and lastTextSticker locate the resulting views.
 */
package com.pelvolin.couplephoto.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.editor.ui.TextDialog;
import app.editor.ui.sticker.TextSticker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Text stickers with their font, size and the colour picker. */
public class TextTest extends EditorDriver {

    public TextDialog openTextDialog(Image_Show_Activity editor) {
        editor.findViewById(R.id.iv_text).performClick();
        // The cast assumes the text button's dialog is the latest one shown.
        TextDialog dialog = (TextDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    public TextSticker lastTextSticker(Image_Show_Activity editor) {
        // New stickers are expected as the last child. If that child is not a TextSticker, this
        // returns null instead of throwing a cast error.
        View last = editor.drawingFrame.getChildAt(editor.drawingFrame.getChildCount() - 1);
        return last instanceof TextSticker ? (TextSticker) last : null;
    }

    /**
     * Searches depth-first in child order and returns the first match, including the view itself.
     * It returns null when nothing matches. For a view that is not a group, the loop condition
     * stops before any child is read.
     */
    public static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void emptyTextIsRefusedAndCancelAddsNothing() throws Exception {
        Image_Show_Activity editor = editorWithPhoto(Color.BLUE);
        int children = editor.drawingFrame.getChildCount();
        TextDialog dialog = openTextDialog(editor);
        // Text made only of spaces counts as empty: the error is set and the dialog stays open.
        // Cancelling afterwards, even with real text, adds no child.
        dialog.editText.setText("   ");
        dialog.yesButton.performClick();
        assertEquals("Please enter text.", dialog.editText.getError().toString());
        assertTrue(dialog.isShowing());
        dialog.editText.setText("Us");
        dialog.noButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(children, editor.drawingFrame.getChildCount());
    }

    @Test
    public void textAndFontBecomeATextSticker() throws Exception {
        Image_Show_Activity editor = editorWithPhoto(Color.BLUE);
        TextDialog dialog = openTextDialog(editor);
        dialog.editText.setText("Us two");
        dialog.fontSpinner.setSelection(12);
        // The spinner's selection callback runs only once the main looper is idled. After that,
        // position 12 sets fontName to ShindlerFont.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ShindlerFont", dialog.fontName);
        dialog.yesButton.performClick();
        assertFalse(dialog.isShowing());
        TextSticker sticker = lastTextSticker(editor);
        assertEquals("Us two", sticker.textView.getText().toString());
        // No colour was picked, so the sticker must use the dialog's starting colour, 0xff4488cc.
        assertEquals(0xff4488cc, sticker.textView.getCurrentTextColor());
        assertNotEquals(Typeface.DEFAULT, sticker.textView.getTypeface());
        // The sticker's id is recorded in hiddenViewIds. A tap on drawingFrame must then hide the
        // sticker's border.
        assertTrue(editor.hiddenViewIds.contains(sticker.getId()));
        editor.drawingFrame.performClick();
        assertEquals(View.GONE, sticker.border.getVisibility());
    }

    @Test
    public void pickedColourReopensTheDialogWithTextFontAndSizeAndColoursTheSticker() throws Exception {
        Image_Show_Activity editor = editorWithPhoto(Color.BLUE);
        TextDialog dialog = openTextDialog(editor);
        dialog.editText.setText("Love");
        dialog.fontSpinner.setSelection(13);
        shadowOf(Looper.getMainLooper()).idle();
        // Size 40 and the Sofia font at position 13 are set before the picker opens, so they can
        // be checked after it reopens the dialog.
        dialog.sizeSeekBar.setProgress(40);
        dialog.colorView.performClick();
        assertFalse(dialog.isShowing());

        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The first view of type c.c.a.c_2 in the picker's window is found. The looper is idled so
        // it is laid out and has a width before it is touched.
        View wheel = find(picker.getWindow().getDecorView(), c.c.a.c_2.class);
        shadowOf(Looper.getMainLooper()).idle();
        // One event object is reused: down, then up, 4 pixels in from the right edge at half
        // height.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() - 4, wheel.getHeight() / 2f, 0);
        wheel.dispatchTouchEvent(touch);
        touch.setAction(MotionEvent.ACTION_UP);
        wheel.dispatchTouchEvent(touch);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextDialog reopened = (TextDialog) ShadowDialog.getLatestDialog();
        assertTrue(reopened != dialog && reopened.isShowing());
        assertEquals("Love", reopened.editText.getText().toString());
        assertEquals("Sofia", reopened.fontName);
        assertEquals(40, reopened.sizeSeekBar.getProgress());
        // The colour that results must be strongly red: red above 200, with green and blue below
        // 80. The confirmed sticker must then use exactly that colour.
        int red = reopened.textColor;
        assertTrue(Integer.toHexString(red), Color.red(red) > 200 && Color.green(red) < 80 && Color.blue(red) < 80);
        reopened.yesButton.performClick();
        TextSticker sticker = lastTextSticker(editor);
        assertEquals("Love", sticker.textView.getText().toString());
        assertEquals(red, sticker.textView.getCurrentTextColor());
    }
}
