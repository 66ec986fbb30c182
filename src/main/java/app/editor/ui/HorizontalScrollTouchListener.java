/*
 * Forwards each touch on the view to the list view's gesture detector and returns its result, so
 * the event counts as consumed only when the detector handled it.
 */
package app.editor.ui;

import android.view.MotionEvent;
import android.view.View;

import com.pelvolin.couplephoto.suit.HorizontalListView;

public class HorizontalScrollTouchListener implements View.OnTouchListener{
    public final HorizontalListView listView;

    public HorizontalScrollTouchListener(HorizontalListView listView){
        this.listView = listView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
