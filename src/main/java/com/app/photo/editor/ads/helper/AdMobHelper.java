package com.app.photo.editor.ads.helper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvolin.couplephoto.suit.localads.T2SMain_Activity.MyApp;

/**
 * Holds the shared AdMob interstitial that the launch splash and the home screen show. It is made
 * from the first config's admobInterId and loaded when the splash creates this helper.
 */
public class AdMobHelper {
    public static InterstitialAd interstitial;

    public AdMobHelper(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(MyApp.adConfigs.get(0).admobInterId);
        loadInterstitial();
    }

    public static void loadInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
