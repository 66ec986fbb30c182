/*
 * Wraps a centred TextView as the content of a ShapeView; text and colour go straight to that
 * view. setFont maps a display name to a Typeface through an exact-match switch, loading most
 * faces from FontLoader.
 */
package app.editor.ui.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.editor.ui.FontLoader;

import com.pelvolin.couplephoto.suit.views.ShapeView;

/**
 * A text sticker: a ShapeView showing its text in the given colour and font.
 */
public class TextSticker extends ShapeView {
    public final TextView textView;

    public TextSticker(Context context, OnShapeListener onShapeListener) {
        super(context, onShapeListener);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The single-argument setTextSize takes scaled pixels, so 28 follows the user's font-size
        // setting.
        textView.setTextSize(28);
        addContent(textView);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Takes a name of TextDialog.fontNames; a name with no font there keeps the default typeface.
     */
    public void setFont(String font) {
        Context c = getContext();
        Typeface typeface = null;
        // Matching is exact and case-sensitive, so "sans serif" matches nothing. A null name
        // throws NullPointerException, because switching on a null String does.
        switch (font) {
            case "Atelas Personal": typeface = FontLoader.getAtelasTypeface(c); break;
            case "Black Jar": typeface = FontLoader.getBlackJarTypeface(c); break;
            case "BLK CHCRY": typeface = FontLoader.getBlackChryTypeface(c); break;
            // The one name served by the platform's built-in face rather than by FontLoader.
            case "Sans serif": typeface = Typeface.SANS_SERIF; break;
            case "hemi head": typeface = FontLoader.getHemiHeadTypeface(c); break;
            case "Jeboy Free": typeface = FontLoader.getJeboyTypeface(c); break;
            case "Laine": typeface = FontLoader.getLaineTypeface(c); break;
            case "Otfpoc": typeface = FontLoader.getOtfpocTypeface(c); break;
            case "Raleway": typeface = FontLoader.getRalewaySemiboldTypeface(c); break;
            case "Rio Glamour": typeface = FontLoader.getRioGlamourTypeface(c); break;
            // Several display names differ from the loader method they pick, e.g. "Script" and
            // "Wind"; edit the pair together.
            case "Script": typeface = FontLoader.getBTypeface(c); break;
            case "ShindlerFont": typeface = FontLoader.getShindlerTypeface(c); break;
            case "Sofia": typeface = FontLoader.getSofiaTypeface(c); break;
            case "Strato": typeface = FontLoader.getStratoTypeface(c); break;
            case "Juan Casco": typeface = FontLoader.getSuckerFontTypeface(c); break;
            case "Too Freakin": typeface = FontLoader.getTooFreakinCuteTypeface(c); break;
            case "Wind": typeface = FontLoader.getWindsongTypeface(c); break;
            case "Font Style1": typeface = FontLoader.getFont3Typeface(c); break;
            case "Font Style2": typeface = FontLoader.getFont5Typeface(c); break;
            case "Font Style3": typeface = FontLoader.getFont8Typeface(c); break;
            case "Font Style4": typeface = FontLoader.getFont17Typeface(c); break;
            case "Font Style5": typeface = FontLoader.getFont34Typeface(c); break;
        }
        // An unmatched name changes nothing, so the face set by the previous call stays, not
        // necessarily the default.
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
