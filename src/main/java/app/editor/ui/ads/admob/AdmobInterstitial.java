package app.editor.ui.ads.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the AdMob interstitial of the frame list; the screen creates it and sets its unit id.
 */
public class AdmobInterstitial {
    public static InterstitialAd interstitialAd;

    public static void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
