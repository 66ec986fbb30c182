package app.editor.ui.ads.config;

/**
 * Fixed AdMob ids for the native ad slots (Google's published sample ids).
 */
public class AdIds {
    public static final String appId = "ca-app-pub-3940256099942544~3347511713";
    public static final String adUnitId = "ca-app-pub-3940256099942544/2247696110";
}
