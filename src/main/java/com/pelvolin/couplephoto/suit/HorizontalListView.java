/*
 * Builds every adapter item as a child in setAdapter, with no recycling. onMeasure gives each
 * child its own width at the strip's height, and onLayout places the children left to right,
 * shifted left by scrollOffset. Scrolling only changes scrollOffset and requests layout, so each
 * drag step re-lays out all children. A child's index equals its adapter position, which the tap
 * hit-test relies on.
 */
package com.pelvolin.couplephoto.suit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import app.editor.ui.HorizontalScrollTouchListener;

/**
 * Lays its adapter's views side by side. Touches reach the public gestureDetector through
 * HorizontalScrollTouchListener: a drag scrolls the strip and a tap on an item goes to the
 * OnItemClickListener with that item's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    public int scrollOffset;
    public final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The first child starts at -scrollOffset, so adding the offset back to the last
                // child's right edge gives the full content width. With three 100 px children and
                // offset 50, the right edge is 250 and the width 300.
                int contentWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + scrollOffset;
                // distanceX is positive when the finger moves left, which scrolls forward. The
                // clamp keeps the offset in [0, content - view width], with max applied last so
                // narrow content stays at 0. With content 300, width 200, offset 90 and distanceX
                // 20, the result is min(110, 100) = 100.
                scrollOffset = Math.max(0, Math.min(scrollOffset + (int) distanceX, contentWidth - getWidth()));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Only x is tested, in the strip's coordinates where the scroll is already
                    // applied; a tap past the last child falls through and returns false.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        setOnTouchListener(new HorizontalScrollTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Drops the previous adapter's children without requesting layout; the single
        // requestLayout below covers the whole rebuild.
        removeAllViewsInLayout();
        // The adapter must not be null. Each view is created fresh, with no convert view passed.
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // A child with no params gets its natural width and the strip's full height.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Passing true stops each add from requesting layout by itself.
            addViewInLayout(child, -1, params, true);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // Selection is not tracked, so there is never a selected view and setSelection has no
        // effect.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // These are parent specs; measureChild merges them with each child's params. Width is
            // unbounded, so children may exceed the strip, and a MATCH_PARENT height becomes
            // exactly the strip's height.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children abut with no gaps, top-aligned. With offset 30 and widths 100 and 80, they land
        // at [-30, 70] and [70, 150].
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
