/*
 * Displays a grid of frame thumbnails and, on a tap, opens Image_Show_Activity with the chosen
 * entry's imageId in the "FrmID" extra. When MyApp.adConfigs has at least one entry, onCreate
 * builds and loads an AdMob interstitial and a Facebook interstitial, and possibly a native ad,
 * chosen by checkAdNative. A tap first stores its position in selectedIndex. If
 * checkAdCoupleFrameList names a network whose interstitial is loaded, the tap shows that ad, and
 * that ad's close or dismiss callback opens the frame using selectedIndex. Every ad decision reads
 * only the first config entry, get(0).
 */
package com.pelvolin.couplephoto.suit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.ui.FrameAdapter;
import app.editor.ui.EffectItem;
import app.editor.ui.ads.admob.AdmobInterstitial;
import app.editor.ui.ads.config.AdIds;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pelvolin.couplephoto.suit.localads.T2SMain_Activity.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the frame grid; a tap opens Image_Show_Activity with the tapped frame's drawable id in the
 * "FrmID" extra, sometimes after an interstitial ad.
 */
public class Framelist_Activity extends AppCompatActivity {
    /**
     * Grid order follows insertion order in onCreate. Both the adapter and the ad callbacks index
     * into this same list, by position or selectedIndex.
     */
    public ArrayList<EffectItem> frameList;
    public GridView gridView;
    public FrameAdapter adapter;

    public ImageView backButton;

    /**
     * Filled only by populateNativeBannerAd, after a Facebook native banner has loaded.
     */
    public LinearLayout nativeBannerAdLayout;
    public NativeAdLayout nativeAdContainer;
    /**
     * Kept as a field so onAdLoaded can compare the callback's ad against the current instance.
     */
    public NativeBannerAd nativeBannerAd;

    /**
     * Stays null unless loadInterstitialAd ran, which needs a non-empty adConfigs; the tap handler
     * checks for null before using it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Made visible only once an AdMob native ad arrives in loadAdmobNativeAd.
     */
    public TemplateView templateView;

    /**
     * Written on every grid tap before any ad is shown. The ad close and dismiss callbacks get no
     * position, so they read this instead. It defaults to 0.
     */
    public int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelist);

        templateView = (TemplateView) this.findViewById(R.id.admobnativetemplate);

        // With a null or empty config, no ads are created, and every tap falls to the final branch
        // that navigates directly.
        if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {
            // AdmobInterstitial.interstitialAd is static, and each onCreate replaces it with a new
            // instance tied to this activity.
            AdmobInterstitial.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            AdmobInterstitial.interstitialAd.setAdUnitId(MyApp.adConfigs.get(0).admobInterId);
            AdmobInterstitial.loadAd();
            // Closing the ad is what opens the tapped frame, because the tap handler only calls
            // show() and returns.
            AdmobInterstitial.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(Framelist_Activity.this, Image_Show_Activity.class);
                    intent.putExtra("FrmID", frameList.get(selectedIndex).imageId);
                    startActivity(intent);

                    // Requests the next ad right after closing, so a later tap can show an
                    // interstitial again.
                    AdmobInterstitial.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
                }

                @Override
                public void onAdLoaded() {
                }
            });

            // The Facebook interstitial is created whatever checkAdCoupleFrameList holds, so the
            // "fb" tap branch can find it.
            loadInterstitialAd();

            // Only "admob" and "fb" load a native ad; any other value leaves both native slots
            // empty.
            if (MyApp.adConfigs.get(0).checkAdNative.equals("admob")) {
                loadAdmobNativeAd();
            }

            if (MyApp.adConfigs.get(0).checkAdNative.equals("fb")) {
                loadFacebookNativeBannerAd();

            }
        }

        // Builds 28 entries, and the drawable numbers skip 8 and 14. So position 7 maps to
        // thumb_frame_0009/f9 and position 12 to thumb_frame_00015/f15.
        frameList = new ArrayList<>();

        frameList.add(new EffectItem(R.drawable.thumb_frame_0001, R.drawable.f1));
        frameList.add(new EffectItem(R.drawable.thumb_frame_0002, R.drawable.f2));
        frameList.add(new EffectItem(R.drawable.thumb_frame_0003, R.drawable.f3));
        frameList.add(new EffectItem(R.drawable.thumb_frame_0004, R.drawable.f4));
        frameList.add(new EffectItem(R.drawable.thumb_frame_0005, R.drawable.f5));
        frameList.add(new EffectItem(R.drawable.thumb_frame_0006, R.drawable.f6));
        frameList.add(new EffectItem(R.drawable.thumb_frame_0007, R.drawable.f7));
        frameList.add(new EffectItem(R.drawable.thumb_frame_0009, R.drawable.f9));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00010, R.drawable.f10));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00011, R.drawable.f11));

        frameList.add(new EffectItem(R.drawable.thumb_frame_00012, R.drawable.f12));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00013, R.drawable.f13));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00015, R.drawable.f15));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00016, R.drawable.f16));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00017, R.drawable.f17));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00018, R.drawable.f18));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00019, R.drawable.f19));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00020, R.drawable.f20));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00021, R.drawable.f21));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00022, R.drawable.f22));

        frameList.add(new EffectItem(R.drawable.thumb_frame_00023, R.drawable.f23));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00024, R.drawable.f24));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00025, R.drawable.f25));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00026, R.drawable.f26));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00027, R.drawable.f27));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00028, R.drawable.f28));
        frameList.add(new EffectItem(R.drawable.thumb_frame_00029, R.drawable.f29));
	
	frameList.add(new EffectItem(R.drawable.thumb_frame_00030, R.drawable.f30));



        // Finishing returns to whatever activity started this one.
        backButton = (ImageView) findViewById(R.id.Iv_back_imglist);
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

        gridView = (GridView) findViewById(R.id.gridView);

        // The adapter receives the same list instance that the click handler and ad callbacks
        // index into.
        adapter = new FrameAdapter(this, frameList);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


                // Stored before any ad is shown so the ad's close callback opens the frame that
                // was actually tapped.
                selectedIndex = position;

                if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {
                    // "admob" and "fb" show that network's interstitial only when it is already
                    // loaded. "off", any other value, or a failed load opens the frame at once, so
                    // a tap never waits for an ad.
                    if (MyApp.adConfigs.get(0).checkAdCoupleFrameList.equals("admob")) {

                        // If no AdMob ad has loaded yet, there is no ad this time and navigation
                        // happens immediately.
                        if (AdmobInterstitial.interstitialAd.isLoaded()) {
                            AdmobInterstitial.interstitialAd.show();
                        } else {
                            Intent intent = new Intent(Framelist_Activity.this, Image_Show_Activity.class);
                            intent.putExtra("FrmID", frameList.get(position).imageId);
                            startActivity(intent);
                        }

                    } else if (MyApp.adConfigs.get(0).checkAdCoupleFrameList.equals("fb")) {

                        // The null check covers configs where loadInterstitialAd never ran or
                        // failed before assignment.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent intent = new Intent(Framelist_Activity.this, Image_Show_Activity.class);
                            intent.putExtra("FrmID", frameList.get(position).imageId);
                            startActivity(intent);
                        }
                    } else if (MyApp.adConfigs.get(0).checkAdCoupleFrameList.equals("off")) {
                        Intent intent = new Intent(Framelist_Activity.this, Image_Show_Activity.class);
                        intent.putExtra("FrmID", frameList.get(position).imageId);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(Framelist_Activity.this, Image_Show_Activity.class);
                        intent.putExtra("FrmID", frameList.get(position).imageId);
                        startActivity(intent);
                    }
                } else {
                    // Without any config, taps always navigate directly.
                    Intent intent = new Intent(Framelist_Activity.this, Image_Show_Activity.class);
                    intent.putExtra("FrmID", frameList.get(position).imageId);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Inflates native_banner_ad_layout into the container, copies the ad's text fields into it,
     * and registers the views with the ad SDK. It is called from the banner listener's onAdLoaded.
     */
    public final void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Detaches any earlier view registration before this ad is bound to a new layout.
        nativeBannerAd.unregisterView();

        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Framelist_Activity.this);

        nativeBannerAdLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeBannerAdLayout);

        // The container is cleared before adding, so only one options view is ever present in it.
        RelativeLayout adChoicesContainer = (RelativeLayout) nativeBannerAdLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Framelist_Activity.this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = (TextView) nativeBannerAdLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) nativeBannerAdLayout.findViewById(
                R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) nativeBannerAdLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) nativeBannerAdLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) nativeBannerAdLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row's layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Only the title and the call-to-action button react to clicks; the icon is passed
        // separately as the icon view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                nativeBannerAdLayout,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Reads ids from AdIds rather than adConfigs. It initialises MobileAds, then loads one unified
     * native ad and shows it in the template with default styling.
     */
    public void loadAdmobNativeAd() {
        MobileAds.initialize(this, AdIds.appId);
        AdLoader.Builder builder = new AdLoader.Builder(this, AdIds.adUnitId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                // Visibility is switched on only once an ad exists, so the template area has
                // content before it shows.
                templateView.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle();
                TemplateView templateView = (TemplateView) findViewById(R.id.admobnativetemplate);
                templateView.setStyles(styles);
                templateView.setNativeAd(unifiedNativeAd);

            }
        });

        // A plain request with no extras.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        builder.build().loadAd(adRequest);

    }

    /**
     * Creates the banner with the nativeBanner5 placement from the first config and starts loading
     * it; rendering happens only in onAdLoaded.
     */
    public void loadFacebookNativeBannerAd() {

        nativeBannerAd = new NativeBannerAd(Framelist_Activity.this, MyApp.adConfigs.get(0).nativeBanner5);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks for any ad that is no longer the instance held in
                // nativeBannerAd.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                populateNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }

    /**
     * Creates the Facebook interstitial with the fbInter6 placement and starts loading it. Any
     * exception is swallowed; the field may then be set but never loaded, and the tap handler's
     * isAdLoaded check sends the user straight to the frame.
     */
    public void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this, MyApp.adConfigs.get(0).fbInter6);
        // Set a listener to get notified on changes or when the user interact with the ad.
        try {

            interstitialAd.setAdListener(new InterstitialAdListener() {
                                             public void onLoggingImpression(Ad ad) {
                                             }

                                             public void onInterstitialDisplayed(Ad ad) {
                                                 // Interstitial displayed callback
                                             }

                                             public void onInterstitialDismissed(Ad ad) {
                                                 // Interstitial dismissed callback

                                                 Intent intent = new Intent(Framelist_Activity.this, Image_Show_Activity.class);
                                                 // Uses the index stored at tap time, since the
                                                 // listener has no access to the tapped position.
                                                 intent.putExtra("FrmID", frameList.get(selectedIndex).imageId);
                                                 startActivity(intent);

                                                 interstitialAd.show();


                                             }

                                             public void onError(Ad ad, AdError adError) {
                                                 // Ad error callback
                                             }

                                             public void onAdLoaded(Ad ad) {
                                                 // Interstitial ad is loaded and ready to be displayed
                                             }

                                             public void onAdClicked(Ad ad) {

                                             }
                                         }
            );

            // Loading is asynchronous; until it finishes, isAdLoaded is false and taps navigate
            // without an ad.
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }


}
