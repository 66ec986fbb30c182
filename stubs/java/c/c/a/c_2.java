// Small working stand-in for the colour picker library that TextDialog calls.
package c.c.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker view: a wheel of dots drawn by its renderer. A touch picks the nearest dot's colour,
 * marks it, tells the listeners and updates the hex field, the preview row and the sliders.
 */
public class c_2 extends View {
    /** Wheel types. */
    public enum c_3 {
        FLOWER, CIRCLE
    }

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<e_2> listeners = new ArrayList<>();
    private c.c.a.k.c_2 renderer = c.b.a.r.k.d.r.a(c_3.FLOWER);
    private int density = 10;
    private boolean showBorder = true;
    private boolean dotsDirty = true;
    private int selectedColor = Color.WHITE;
    private int selectedDot = -1;
    private Integer[] colors;
    private int colorIndex;
    private EditText colorEdit;
    private Integer editTextColor;
    private boolean settingEdit;
    private LinearLayout preview;
    private c.c.a.l.c_2 lightnessSlider;
    private c.c.a.l.b_2 alphaSlider;

    public c_2(Context context) {
        this(context, null);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(0x40000000);
        mark.setStyle(Paint.Style.STROKE);
        mark.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setRenderer(c.c.a.k.c_2 renderer) {
        this.renderer = renderer;
        dotsDirty = true;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        dotsDirty = true;
        invalidate();
    }

    /** Adds a colour-changed listener. */
    public void a(e_2 listener) {
        listeners.add(listener);
    }

    public void setColorEditTextColor(int color) {
        editTextColor = color;
        if (colorEdit != null) {
            colorEdit.setTextColor(color);
        }
    }

    /** Starts from colors[selectedIndex]; later picks are written back into that slot. */
    public void a(Integer[] colors, int selectedIndex) {
        this.colors = colors;
        this.colorIndex = selectedIndex;
        if (colors != null && selectedIndex >= 0 && selectedIndex < colors.length && colors[selectedIndex] != null) {
            selectedColor = colors[selectedIndex];
            selectedDot = -1;
            invalidate();
        }
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(c.c.a.l.c_2 slider) {
        lightnessSlider = slider;
    }

    public void setAlphaSlider(c.c.a.l.b_2 slider) {
        alphaSlider = slider;
    }

    /** Shows the hex field; a full hex typed into it ("#RRGGBB" or "#AARRGGBB") sets the colour. */
    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        if (edit == null) {
            return;
        }
        edit.setVisibility(View.VISIBLE);
        if (editTextColor != null) {
            edit.setTextColor(editTextColor);
        }
        showHex();
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (settingEdit || !text.startsWith("#") || (text.length() != 7 && text.length() != 9)) {
                    return;
                }
                try {
                    int color = Color.parseColor(text);
                    if (color != selectedColor) {
                        select(color, -1, false);
                    }
                } catch (IllegalArgumentException ignored) {
                    // not a colour (yet)
                }
            }
        });
    }

    /** Preview row: one color_selector child per colour; the child at selectedIndex follows the pick. */
    public void a(LinearLayout preview, Integer selectedIndex) {
        this.preview = preview;
        if (selectedIndex != null) {
            colorIndex = selectedIndex;
        }
        if (preview == null) {
            return;
        }
        for (int i = 0; i < preview.getChildCount(); i++) {
            final int index = i;
            preview.getChildAt(i).setOnClickListener(v -> {
                if (colors != null && index < colors.length && colors[index] != null) {
                    colorIndex = index;
                    select(colors[index], -1, true);
                }
            });
        }
        updatePreview();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Sets the colour as if picked (listeners are told). */
    public void setColor(int color) {
        select(color, -1, true);
    }

    private void select(int color, int dot, boolean updateEdit) {
        selectedColor = color;
        selectedDot = dot;
        if (colors != null && colorIndex >= 0 && colorIndex < colors.length) {
            colors[colorIndex] = color;
        }
        if (updateEdit) {
            showHex();
        }
        updatePreview();
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        for (e_2 listener : listeners) {
            listener.a(color);
        }
        invalidate();
    }

    private void showHex() {
        if (colorEdit != null) {
            settingEdit = true;
            colorEdit.setText(c.b.a.r.k.d.r.a(selectedColor, alphaSlider != null));
            settingEdit = false;
        }
    }

    private void updatePreview() {
        if (preview == null || colorIndex < 0 || colorIndex >= preview.getChildCount()) {
            return;
        }
        View image = preview.getChildAt(colorIndex).findViewById(g.image_preview);
        if (image instanceof ImageView) {
            ((ImageView) image).setImageDrawable(new ColorDrawable(selectedColor));
        }
    }

    /** Lays the dots out again if the size, density or renderer changed; false if there is no room yet. */
    private boolean ensureDots() {
        if (getWidth() == 0 || getHeight() == 0 || renderer == null) {
            return false;
        }
        if (dotsDirty) {
            float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                    getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
            renderer.build(getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f,
                    getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f, radius, density);
            dotsDirty = false;
            selectedDot = -1;
        }
        if (selectedDot < 0 || selectedDot >= renderer.dots.size()) {
            selectedDot = renderer.nearestColor(selectedColor);
        }
        return !renderer.dots.isEmpty();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dotsDirty = true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getSize(heightSpec);
        int size;
        if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED) {
            size = h;
        } else if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) {
            size = w;
        } else {
            size = Math.min(w, h);
        }
        if (size == 0) {
            size = Math.round(250 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!ensureDots()) {
            return;
        }
        renderer.draw(canvas, fill, showBorder ? border : null);
        if (selectedDot >= 0) {
            c.c.a.k.c_2.Dot dot = renderer.dots.get(selectedDot);
            mark.setColor(Color.WHITE);
            canvas.drawCircle(dot.x, dot.y, dot.radius, mark);
            mark.setColor(Color.BLACK);
            canvas.drawCircle(dot.x, dot.y, dot.radius + mark.getStrokeWidth(), mark);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (ensureDots()) {
            int dot = renderer.nearest(event.getX(), event.getY());
            int color = renderer.colorAt(dot);
            if (color != selectedColor || dot != selectedDot) {
                select(color, dot, true);
            }
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
