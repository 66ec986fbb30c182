/*
 * Shows a full-screen splash, asks for the storage permissions where the platform needs them at
 * run time, then posts the app's package name to a remote ad service and turns its JSON answer
 * into AdConfig entries in the shared MyApp.adConfigs list. The first entry's checkAdSplash value
 * chooses an AdMob interstitial, a Facebook interstitial, or a direct move to
 * CouplePhoto_MainActivity. A one-shot 7-second Timer, started right after the fetch, is a
 * fallback that opens the main screen if no answer has taken over. The fetch callbacks cancel that
 * timer once they decide, and timeoutReached stops a late answer from loading an ad after the
 * timer has run.
 */
package com.pelvolin.couplephoto.suit.localads.T2SMain_Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.photo.editor.ads.helper.AdMobHelper;
import com.app.photo.editor.ads.helper.LocalAdHelper;
import com.app.photo.editor.ads.model.AdConfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelvolin.couplephoto.suit.R;

import cz.msebera.android.httpclient.Header;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouplePhoto_Splash_Screen extends AppCompatActivity {

    /**
     * The activity itself, set in onCreate and used for the permission checks and for the package
     * name sent to the ad service.
     */
    public Context context;

    /**
     * A single async client; fetchAdConfig posts through it and its callbacks run later, after
     * onCreate has also started the timer.
     */
    public AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * The "success" field of the last answer; only the value 1 leads to parsing the data array,
     * and any other value leaves the timer to move on.
     */
    public int successStatus = 0;
    /**
     * Each entry of the data array overwrites this, so after a fetch it holds the check_localad
     * value of the last entry.
     */
    public boolean localAdEnabled;
    /**
     * Kept as a field so that the delayed Runnable in onAdLoaded can show the same ad that was
     * loaded.
     */
    public InterstitialAd interstitialAd;
    /**
     * Overlay (R.id.showingAd) that is shown between an ad loading and the ad being displayed.
     */
    public LinearLayout adContainer;
    /**
     * Null until startTimeoutTimer runs, which is why each callback checks for null before
     * cancelling.
     */
    public Timer timer;
    // Set once the splash timeout has already moved on to the main screen
    public boolean timeoutReached;
    /**
     * Built in fetchAdConfig only after the config list has been filled.
     */
    public LocalAdHelper localAdHelper;
    public AdMobHelper adMobHelper;



    @Override
    public void onBackPressed() {
        // Back only hides the ad overlay; it never leaves the splash
        if (adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setVisibility(View.GONE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window cannot
        // accept it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wifi_splash_screen);

        // Looked up here, before any network callback can reach it, because the ad listeners and
        // onBackPressed toggle its visibility.
        adContainer = findViewById(R.id.showingAd);
        context = this;
        timeoutReached = false;
        try {
            // On API levels 21 and below the storage permissions are granted at install, so the
            // config fetch and the timeout timer start at once.
            if (Build.VERSION.SDK_INT > 21) {
                int readExternalCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writeExternalCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Both permissions must already be held to skip the prompt; for example, read
                // granted but write denied still requests both.
                boolean needToRequestPermissions = readExternalCheck != PackageManager.PERMISSION_GRANTED ||
                        writeExternalCheck != PackageManager.PERMISSION_GRANTED;
                if (!needToRequestPermissions) {
                    fetchAdConfig();
                    startTimeoutTimer();
                } else {
                    // Request code 1 is the one onRequestPermissionsResult checks; write is index
                    // 0 and read is index 1 in the results.
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 1);

                }
            } else {
                fetchAdConfig();
                startTimeoutTimer();
            }
        } catch (Exception ignored) {
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both results must be granted, in the order requested; an empty result (a cancelled
        // prompt) or any denial finishes the splash without opening the main screen, and neither
        // the fetch nor the timer starts.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                fetchAdConfig();
                startTimeoutTimer();
            } else {
                finish();
            }
        }
    }

    /**
     * Only attaches a listener to the static AdMobHelper.interstitial; the main screen then opens
     * from onAdClosed or onAdFailedToLoad, with CLEAR_TOP rather than the no-animation flag used
     * by the other paths.
     */
    public final void showAdMobInterstitial() {
        AdMobHelper.interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent    = new Intent(CouplePhoto_Splash_Screen.this, CouplePhoto_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Intent intent    = new Intent(CouplePhoto_Splash_Screen.this, CouplePhoto_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdLoaded() {
                // The overlay stays up for 5000 ms before the ad is shown; for example, an ad
                // loaded at 2 s is displayed at 7 s, and the main screen opens only once it is
                // closed.
                adContainer.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adContainer.setVisibility(View.GONE);
                        AdMobHelper.interstitial.show();
                    }
                }, 5000);
            }
        });
    }
    public final void showFacebookInterstitial() {
        // The placement id comes from fbInter1 of the first config entry, so MyApp.adConfigs must
        // be non-empty before this runs.
        interstitialAd = new InterstitialAd(this, MyApp.adConfigs.get(0).fbInter1);
        interstitialAd.loadAd();
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    // Any load or display error skips the ad and moves straight to the main
                    // screen.
                    Intent intent = new Intent(CouplePhoto_Splash_Screen.this, CouplePhoto_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    CouplePhoto_Splash_Screen.this.finish();


                }

                @Override
                public void onAdLoaded(Ad ad) {
                    adContainer.setVisibility(View.VISIBLE);

                    // The Facebook path waits 2000 ms with the overlay showing, shorter than the
                    // 5000 ms used for AdMob.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adContainer.setVisibility(View.GONE);
                            interstitialAd.show();

                        }

                    }, 2000);




                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissing the shown ad is the normal way out to the main screen on this
                    // path.
                    Intent intent = new Intent(CouplePhoto_Splash_Screen.this, CouplePhoto_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    CouplePhoto_Splash_Screen.this.finish();

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
            });
        } catch (Exception ignored) {
        }
    }
    public final void fetchAdConfig() {
        // The package name, sent as the "packagename" form field, is the only request parameter.
        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());
        httpClient.post("http://adserver.example/adservice/get_rich_app_media.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONObject jsonObject = null;
                JSONArray data;
                try {
                    // Rebuilds a fresh JSONObject from the response's string form, and every read
                    // below goes through that copy.
                    JSONObject jsonObject1 = new JSONObject(String.valueOf(response));
                    // A missing or non-integer "success" throws JSONException into the catch
                    // below, which only logs it, so the timer becomes the only way forward.
                    successStatus = jsonObject1.getInt("success");
                    if(successStatus == 1) {
                        data = jsonObject1.getJSONArray("data");
                        // Each entry is appended to MyApp.adConfigs and every key is required; a
                        // missing key throws and skips the rest of the loop and the setup after
                        // it, while entries appended before the throw stay in the list.
                        for (int i = 0; i < data.length(); i++) {
                            jsonObject = data.getJSONObject(i);
                            Log.i("ARRAY : ", "" + jsonObject);

                            localAdEnabled = jsonObject.getBoolean("check_localad");
                            String admob_interid = jsonObject.getString("admob_interid");
                            String admob_appid = jsonObject.getString("admob_appid");
                            String check_ad_banner = jsonObject.getString("check_ad_banner");
                            String check_ad_native = jsonObject.getString("check_ad_native");
                            String check_ad_splash = jsonObject.getString("check_ad_splash");
                            String check_ad_getstarted = jsonObject.getString("check_ad_getstarted");
                            String check_ad_tapto_start = jsonObject.getString("check_ad_tapto_start");
                            String check_ad_couple_home = jsonObject.getString("check_ad_couple_home");
                            String check_ad_couple_mycreation = jsonObject.getString("check_ad_couple_mycreation");
                            String check_ad_couple_framlist = jsonObject.getString("check_ad_couple_framlist");
                            String check_ad_couple_imgshow = jsonObject.getString("check_ad_couple_imgshow");
                            String check_ad_couple_saveact = jsonObject.getString("check_ad_couple_saveact");
                            String fb_inter1 = jsonObject.getString("fb_inter1");
                            String fb_inter2 = jsonObject.getString("fb_inter2");
                            String fb_inter3 = jsonObject.getString("fb_inter3");
                            String fb_inter4 = jsonObject.getString("fb_inter4");
                            String fb_inter5 = jsonObject.getString("fb_inter5");
                            String fb_inter6 = jsonObject.getString("fb_inter6");
                            String fb_inter7 = jsonObject.getString("fb_inter7");
                            String fb_inter8 = jsonObject.getString("fb_inter8");
                            String native_banner1 = jsonObject.getString("native_banner1");
                            String native_banner2 = jsonObject.getString("native_banner2");
                            String native_banner3 = jsonObject.getString("native_banner3");
                            String native_banner4 = jsonObject.getString("native_banner4");
                            String native_banner5 = jsonObject.getString("native_banner5");
                            String native_banner6 = jsonObject.getString("native_banner6");
                            String native_banner7 = jsonObject.getString("native_banner7");
                            String fb_native1 = jsonObject.getString("fb_native1");
                            String fb_native2 = jsonObject.getString("fb_native2");

                            AdConfig adConfig = new AdConfig();
                            adConfig.admobInterId = admob_interid;
                            adConfig.admobAppId = admob_appid;
                            adConfig.checkAdBanner = check_ad_banner;
                            adConfig.checkAdNative = check_ad_native;
                            adConfig.checkAdSplash = check_ad_splash;
                            adConfig.checkAdGetStarted = check_ad_getstarted;
                            adConfig.checkAdTapToStart = check_ad_tapto_start;
                            adConfig.checkAdCoupleHome = check_ad_couple_home;
                            adConfig.checkAdCoupleMyCreation = check_ad_couple_mycreation;
                            adConfig.checkAdCoupleFrameList = check_ad_couple_framlist;
                            adConfig.checkAdCoupleImgShow = check_ad_couple_imgshow;
                            adConfig.checkAdCoupleSaveAct = check_ad_couple_saveact;
                            adConfig.fbInter1 = fb_inter1;
                            adConfig.fbInter2 = fb_inter2;
                            adConfig.fbInter3 = fb_inter3;
                            adConfig.fbInter4 = fb_inter4;
                            adConfig.fbInter5 = fb_inter5;
                            adConfig.fbInter6 = fb_inter6;
                            adConfig.fbInter7 = fb_inter7;
                            adConfig.fbInter8 = fb_inter8;
                            adConfig.nativeBanner1 = native_banner1;
                            adConfig.nativeBanner2 = native_banner2;
                            adConfig.nativeBanner3 = native_banner3;
                            adConfig.nativeBanner4 = native_banner4;
                            adConfig.nativeBanner5 = native_banner5;
                            adConfig.nativeBanner6 = native_banner6;
                            adConfig.nativeBanner7 = native_banner7;
                            adConfig.fbNative1 = fb_native1;
                            adConfig.fbNative2 = fb_native2;

                            MyApp.adConfigs.add(adConfig);
                        }

                        // Initialize AdMob
                        MobileAds.initialize(CouplePhoto_Splash_Screen.this, MyApp.adConfigs.get(0).admobAppId);

                        // Initialize ad helpers
                        adMobHelper = new AdMobHelper(CouplePhoto_Splash_Screen.this);
                        localAdHelper = new LocalAdHelper(CouplePhoto_Splash_Screen.this);


                        // Matching ignores case, so "AdMob" or "ADMOB" also take this branch; the
                        // timer is cancelled first so it cannot also open the main screen.
                        if (MyApp.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("admob")) {
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                            }
                            // If the timer already ran before this answer arrived, for example the
                            // answer came at 9 s and the timer at 7 s, the main screen was already
                            // opened and no ad is requested.
                            if (!timeoutReached) {
                                showAdMobInterstitial();
                            }
                        } else if (MyApp.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("fb")) {
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                            }

                            if (!timeoutReached) {
                                showFacebookInterstitial();
                            }
                        }  else if (MyApp.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("off")) {
                            // The timer is not cancelled on this path or the next; its task only
                            // acts on an empty list, "admob" or "fb", so once this entry is in the
                            // list it opens nothing a second time.
                            Intent intent = new Intent(CouplePhoto_Splash_Screen.this, CouplePhoto_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            CouplePhoto_Splash_Screen.this.finish();
                        } else {
                            // Any value other than admob, fb or off also skips ads and opens the
                            // main screen at once.
                            Intent intent = new Intent(CouplePhoto_Splash_Screen.this, CouplePhoto_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            CouplePhoto_Splash_Screen.this.finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                // A network or HTTP failure skips ads entirely and opens the main screen at once;
                // the timer is cancelled so the timeout does not open it a second time.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                Intent intent = new Intent(CouplePhoto_Splash_Screen.this, CouplePhoto_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                CouplePhoto_Splash_Screen.this.finish();

            }

            // A failure with no answer or a JSON answer (an unreachable server) arrives in this
            // form; it goes on as above.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, t);
            }

            @Override
            public void onFinish() {
                // Nothing is added here; navigation is decided entirely in onSuccess and
                // onFailure.
                super.onFinish();

            }
        });
    }

    public void startTimeoutTimer() {
        // Runs on the Timer's own background thread, not on the UI thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Set before any check, so a config answer arriving after this point never starts
                // an ad, whichever branch runs below.
                timeoutReached = true;

                // An empty list means no usable answer has come in within 7 s; for example, a
                // server that answers at 9 s finds the main screen already opened.
                if (MyApp.adConfigs == null || MyApp.adConfigs.size() <= 0) {
                    Intent intent = new Intent(CouplePhoto_Splash_Screen.this, CouplePhoto_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    CouplePhoto_Splash_Screen.this.finish();
                } else {
                    // With "admob" or "fb" configured, the callback should have cancelled this
                    // task; reaching here means the timer fired before the cancel, so it moves on
                    // anyway.
                    if (MyApp.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("admob")) {
                        Intent intent = new Intent(CouplePhoto_Splash_Screen.this, CouplePhoto_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        CouplePhoto_Splash_Screen.this.finish();
                    } else if (MyApp.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("fb")) {
                        Intent intent = new Intent(CouplePhoto_Splash_Screen.this, CouplePhoto_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        CouplePhoto_Splash_Screen.this.finish();
                    }
                }
            }
        };
        // Each call replaces the field with a new Timer, and the callbacks can cancel only the one
        // it holds.
        timer = new Timer();
        // A single run after 7000 ms, not a repeating schedule.
        timer.schedule(timerTask, 7000);  // 7 seconds
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, including the first one after onCreate, so a config answer
        // arriving after the activity returns to the foreground may again show a splash ad even if
        // the timer had already run.
        timeoutReached = false;
    }
}
