package app.editor.ui.ads.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the AdMob interstitial of the editor and the save screen;
 * the screen creates it and sets its unit id.
 */
public class AdMobInterstitialHolderSave {
    public static InterstitialAd interstitial;

    public static void load() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
