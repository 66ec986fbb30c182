package app.editor.ui;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Each getter builds a new Typeface from the app's assets on every call; nothing is cached, so
 * repeated calls load the file again. Asset paths are case-sensitive, so names such as
 * BLKCHCRY.TTF and b.ttf must match the files exactly, including the upper-case or lower-case
 * extension.
 */
public class FontLoader {
    /**
     * Throws a runtime exception if the asset is missing or cannot be read as a font.
     */
    public static Typeface getAtelasTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/Atelas_PersonalUseOnly_0.ttf");
    }

    public static Typeface getBTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/b.ttf");
    }

    public static Typeface getBlackChryTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/BLKCHCRY.TTF");
    }

    public static Typeface getBlackJarTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/BLACKJAR.TTF");
    }

    public static Typeface getFont17Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font17.ttf");
    }

    public static Typeface getFont34Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font34.ttf");
    }

    public static Typeface getFont3Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font3.ttf");
    }

    public static Typeface getFont5Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font5.ttf");
    }

    public static Typeface getFont8Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font8.ttf");
    }

    public static Typeface getHemiHeadTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/hemi_head.TTF");
    }

    public static Typeface getJeboyTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/JeboyFree.ttf");
    }

    public static Typeface getLaineTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/Laine_0.ttf");
    }

    /**
     * This and the RioGlamour font are OpenType files; the loader accepts .otf just as it does
     * .ttf.
     */
    public static Typeface getOtfpocTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/otfpoc_0.otf");
    }

    public static Typeface getRalewaySemiboldTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/RALEWAY-SEMIBOLD_0.TTF");
    }

    public static Typeface getRioGlamourTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/RioGlamour2.otf");
    }

    public static Typeface getShindlerTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/ShindlerFont.TTF");
    }

    public static Typeface getSofiaTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/Sofia_Regular.ttf");
    }

    public static Typeface getStratoTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/Strato_linked_0.ttf");
    }

    public static Typeface getSuckerFontTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/sucker_font_2013_Sam_Rivera.ttf");
    }

    public static Typeface getTooFreakinCuteTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/TooFreakinCuteDemo.ttf");
    }

    /**
     * All getters share the same font folder, so moving or renaming that folder means changing
     * every path here.
     */
    public static Typeface getWindsongTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/Windsong.ttf");
    }
}
