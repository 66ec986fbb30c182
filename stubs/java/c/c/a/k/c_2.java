// Small working stand-in for the colour picker library that TextDialog calls.
package c.c.a.k;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel renderer: lays out rings of dots (hue by angle, saturation by radius, full value),
 * draws them and finds the dot under a point or nearest to a colour.
 * FLOWER dots grow towards the rim; CIRCLE dots are all one size.
 */
public class c_2 {
    /** One dot of the wheel. */
    public static final class Dot {
        public final float x, y, radius;
        public final int color;

        Dot(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }

    public final List<Dot> dots = new ArrayList<>();
    private final boolean flower;

    public c_2(boolean flower) {
        this.flower = flower;
    }

    /** Lays out density rings (the first is the white centre dot) inside the given circle. */
    public void build(float cx, float cy, float radius, int density) {
        dots.clear();
        int rings = Math.max(2, density);
        float step = radius / (rings - 0.4f);
        for (int i = 0; i < rings; i++) {
            float sat = i / (float) (rings - 1);
            float size = step * 0.45f * (flower ? 0.5f + 0.7f * sat : 1f);
            int count = i == 0 ? 1 : Math.round((float) (2 * Math.PI * i));
            for (int j = 0; j < count; j++) {
                double angle = 2 * Math.PI * j / count;
                float hue = (float) Math.toDegrees(angle);
                dots.add(new Dot(cx + (float) (i * step * Math.cos(angle)),
                        cy - (float) (i * step * Math.sin(angle)), size, hsv(hue, sat)));
            }
        }
    }

    /** Draws every dot; border may be null. */
    public void draw(Canvas canvas, Paint fill, Paint border) {
        for (Dot dot : dots) {
            fill.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, fill);
            if (border != null) {
                canvas.drawCircle(dot.x, dot.y, dot.radius, border);
            }
        }
    }

    /** Index of the dot nearest to (x, y), or -1 if there are none. */
    public int nearest(float x, float y) {
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < dots.size(); i++) {
            float dx = dots.get(i).x - x;
            float dy = dots.get(i).y - y;
            if (dx * dx + dy * dy < bestDist) {
                bestDist = dx * dx + dy * dy;
                best = i;
            }
        }
        return best;
    }

    /** Index of the dot whose colour is nearest to color, or -1 if there are none. */
    public int nearestColor(int color) {
        int best = -1;
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < dots.size(); i++) {
            int c = dots.get(i).color;
            int dr = Color.red(c) - Color.red(color);
            int dg = Color.green(c) - Color.green(color);
            int db = Color.blue(c) - Color.blue(color);
            if (dr * dr + dg * dg + db * db < bestDist) {
                bestDist = dr * dr + dg * dg + db * db;
                best = i;
            }
        }
        return best;
    }

    public int colorAt(int index) {
        return dots.get(index).color;
    }

    /** Opaque colour of hue h (degrees) and saturation s at full value. */
    static int hsv(float h, float s) {
        float hp = (h % 360f) / 60f;
        float x = s * (1 - Math.abs(hp % 2 - 1));
        float m = 1 - s;
        float r, g, b;
        switch ((int) hp) {
            case 0: r = s; g = x; b = 0; break;
            case 1: r = x; g = s; b = 0; break;
            case 2: r = 0; g = s; b = x; break;
            case 3: r = 0; g = x; b = s; break;
            case 4: r = x; g = 0; b = s; break;
            default: r = s; g = 0; b = x; break;
        }
        return Color.rgb(Math.round((r + m) * 255), Math.round((g + m) * 255), Math.round((b + m) * 255));
    }
}
