package app.editor.ui.ads.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the AdMob interstitial of the home screen (loaded ahead);
 * the screen creates it and sets its unit id.
 */
public class AdMobInterstitialPreloader {
    public static InterstitialAd interstitial;

    public static void loadInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
