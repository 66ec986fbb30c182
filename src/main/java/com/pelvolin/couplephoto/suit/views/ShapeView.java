/*
 * A FrameLayout whose children are, in order, the content that addContent adds at index 0, a
 * dashed border, then a delete circle at the top left and a resize handle at the bottom right.
 * onTouchEvent drags the whole view once the finger passes the touch slop; a touch that never does
 * becomes a click that shows the controls. Handle touches go to resizeAndRotate instead and never
 * reach the drag code. Each gesture's start state lives in fields that its DOWN sets, so every
 * MOVE depends on the DOWN before it.
 */
package com.pelvolin.couplephoto.suit.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A shape on the editor's drawing frame that a drag moves. Its control items, a border, a delete
 * button and a handle that resizes and rotates it, show and hide by setControlItemsHidden; a tap
 * shows them.
 */
public class ShapeView extends FrameLayout {

    /**
     * Declares no methods; the constructor only stores the listener.
     */
    public interface OnShapeListener {
    }

    public final OnShapeListener onShapeListener;
    public final View border;
    public final TextView deleteButton;
    public final TextView resizeButton;
    /**
     * Raw screen position of the drag's DOWN and the view's x/y at that moment; moved flips once
     * the finger passes the slop.
     */
    public float touchX, touchY, startX, startY;
    public boolean moved;
    /**
     * Resize gesture state, captured when the handle sees DOWN and read by every MOVE after it.
     */
    public float centerX, centerY, startDistance, startAngle, startRotation;
    public int startWidth, startHeight;

    public ShapeView(Context context, OnShapeListener onShapeListener) {
        super(context);
        this.onShapeListener = onShapeListener;
        // Starts as a 160 dp square; resizeAndRotate later rewrites width and height in these same
        // params.
        setLayoutParams(new FrameLayout.LayoutParams(dp(160), dp(160)));
        border = new View(context);
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(dp(2), Color.WHITE, dp(6), dp(4));
        border.setBackground(outline);
        // The 12 dp inset puts the border's corner at the centre of each 24 dp corner control, so
        // the circles sit on the outline.
        addView(border, contentParams());
        deleteButton = addControl("X", 0xFFD32F2F, Gravity.TOP | Gravity.LEFT);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ShapeView.this);
            }
        });
        resizeButton = addControl("\u2194", 0xFF1976D2, Gravity.BOTTOM | Gravity.RIGHT);
        resizeButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true lets the handle receive the rest of the gesture, so the drag in
                // onTouchEvent does not run.
                return resizeAndRotate(event);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached from performClick in onTouchEvent when a touch ends without passing the
                // slop.
                setControlItemsHidden(false);
            }
        });
    }

    /**
     * Puts the shape's own content inside the border, under the control items.
     */
    public void addContent(View content) {
        // Index 0 draws the content first, so the border and controls stay on top and get touches
        // first.
        addView(content, 0, contentParams());
    }

    public void setControlItemsHidden(boolean hidden) {
        // GONE, not INVISIBLE, so hidden controls also stop taking touches.
        int visibility = hidden ? View.GONE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteButton.setVisibility(visibility);
        resizeButton.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view moves under the finger; view-local
                // ones would shift with each step.
                touchX = event.getRawX();
                touchY = event.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - touchX;
                float dy = event.getRawY() - touchY;
                // Once past the slop, moved stays true for the rest of the gesture, so coming back
                // inside the slop keeps dragging.
                if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                if (moved) {
                    // The position is the start plus the total delta since DOWN, not a sum of
                    // small steps, so rounding cannot drift.
                    setX(startX + dx);
                    setY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A touch that never moved counts as a tap and runs the OnClickListener set in the
                // constructor.
                if (!moved) {
                    performClick();
                }
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    /**
     * The handle's drag scales the shape by the finger's distance from the shape's centre and
     * turns it by the finger's angle around that centre; the centre stays put.
     */
    public boolean resizeAndRotate(MotionEvent event) {
        int[] origin = new int[2];
        ((View) getParent()).getLocationOnScreen(origin);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The centre, in parent coordinates, is fixed for the whole gesture. The default pivot
            // is the view's centre, so earlier rotation does not move it.
            centerX = getX() + getWidth() / 2f;
            centerY = getY() + getHeight() / 2f;
            startWidth = getWidth();
            startHeight = getHeight();
            startRotation = getRotation();
        }
        // Finger offset from the centre; its length and angle drive the scale and the turn.
        float dx = event.getRawX() - origin[0] - centerX;
        float dy = event.getRawY() - origin[1] - centerY;
        float distance = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDistance = distance;
            startAngle = angle;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Both sides scale by the same ratio from their size at DOWN, with a floor of 48 dp.
            // From 320 px wide with the finger going from 100 to 150 px away, the width becomes
            // 480 px.
            params.width = Math.max(dp(48), Math.round(startWidth * distance / startDistance));
            params.height = Math.max(dp(48), Math.round(startHeight * distance / startDistance));
            setLayoutParams(params);
            // The new params only apply at the next layout, so x and y come from the new size to
            // keep the centre where it was.
            setX(centerX - params.width / 2f);
            setY(centerY - params.height / 2f);
            // Adds the angle swept since DOWN to the rotation at DOWN.
            setRotation(startRotation + angle - startAngle);
        }
        return true;
    }

    public FrameLayout.LayoutParams contentParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Each shape child fills the frame minus 12 dp on every side.
        params.setMargins(dp(12), dp(12), dp(12), dp(12));
        return params;
    }

    public TextView addControl(String word, int color, int gravity) {
        TextView control = new TextView(getContext());
        control.setText(word);
        control.setTextColor(Color.WHITE);
        control.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        control.setBackground(circle);
        // A 24 dp circle pinned by gravity to its corner of the frame.
        addView(control, new FrameLayout.LayoutParams(dp(24), dp(24), gravity));
        return control;
    }

    public int dp(int value) {
        // dp to pixels, rounded to the nearest pixel; at density 2.625, 160 dp becomes 420 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
