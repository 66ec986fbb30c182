/*
 * Runs the home screen, whose two buttons open the frame list and the saved-creations list,
 * optionally behind a full-screen ad. When the first ad config exists, onCreate starts loading two
 * AdMob interstitials into static holders, a Facebook interstitial, and a banner and a native slot
 * whose network each comes from the config. A click records its destination in interstitialTarget
 * and adCloseTarget before showing an ad. The AdMob close listener and the Facebook dismiss
 * listener read those fields to start the right activity, so the two numbers are the only link
 * between click and navigation. Pressing back returns to CouplePhoto_MainActivity.
 */
package com.pelvolin.couplephoto.suit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.ui.ads.admob.AdMobInterstitialHolder;
import app.editor.ui.ads.admob.AdMobInterstitialPreloader;
import app.editor.ui.ads.config.AdIds;
import com.app.photo.editor.ads.helper.AdMobHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.ads.nativetemplates.TemplateView1;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pelvolin.couplephoto.suit.localads.T2SMain_Activity.CouplePhoto_MainActivity;
import com.pelvolin.couplephoto.suit.localads.T2SMain_Activity.MyApp;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {


    /**
     * Start button leads to the frame list; the other button leads to the saved creations.
     */
    public ImageView T2S_Iv_start, T2S_Iv_create;

    /**
     * Held so onAdLoaded can reject callbacks for any other NativeAd instance.
     */
    public NativeAd nativeAd;
    /**
     * Shared by inflateAd and showNativeAd: whichever ran last holds its view, and each uses it
     * only within its own call.
     */
    public LinearLayout adView;
    public LinearLayout nativeAdContainer;

    /**
     * Created in loadFacebookInterstitial; the click handlers show it only when isAdLoaded reports
     * true.
     */
    public InterstitialAd interstitialAd;
    /**
     * Destination codes: 1 means Framelist_Activity and 2 means My_Creation_Activity. The click
     * handlers set both before any show() call. interstitialTarget is read on Facebook dismissal
     * and adCloseTarget on AdMob close. Their default 0 matches neither, so a close with no prior
     * click starts nothing.
     */
    public int interstitialTarget,adCloseTarget;


    public NativeBannerAd bannerAd;

    /**
     * Container for the Facebook native banner, looked up on each inflateAd call.
     */
    public NativeAdLayout bannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Everything inside reads entry 0 of the config list. With a null or empty list no ads are
        // requested and both buttons navigate directly.
        if(MyApp.adConfigs != null && MyApp.adConfigs.size() > 0){

            // Each static holder receives its own new interstitial bound to this activity, with
            // the same AdMob unit id from the config, and starts loading at once.
            AdMobInterstitialPreloader.interstitial = new com.google.android.gms.ads.InterstitialAd(this);
            AdMobInterstitialPreloader.interstitial.setAdUnitId(MyApp.adConfigs.get(0).admobInterId);
            AdMobInterstitialPreloader.loadInterstitial();

            AdMobInterstitialHolder.interstitial = new com.google.android.gms.ads.InterstitialAd(this);
            AdMobInterstitialHolder.interstitial.setAdUnitId(MyApp.adConfigs.get(0).admobInterId);
            AdMobInterstitialHolder.loadInterstitial();

            // AdMobHelper.interstitial is not created in this class; the launch splash's AdMobHelper
            // made it before this runs. When its ad is shown, navigation waits for this listener
            // instead of happening in the click handler.
            AdMobHelper.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {

                    // After the ad closes, the recorded target picks the screen. A fresh load is
                    // then requested so a later click can find AdMobHelper.interstitial loaded
                    // again.
                    if(adCloseTarget == 1){
                        startActivity(new Intent(HomeActivity.this, Framelist_Activity.class));
                        AdMobHelper.loadInterstitial();
                    }
                    if(adCloseTarget == 2){
                        startActivity(new Intent(HomeActivity.this,My_Creation_Activity.class));
                        AdMobHelper.loadInterstitial();
                    }


                }
            });




            // Requested regardless of checkAdCoupleHome, so a Facebook ad loads even when AdMob
            // or "off" is selected.
            loadFacebookInterstitial();

            // Banner and native slots pick their network independently. checkAdBanner and
            // checkAdNative must be non-null, and a value other than "admob" or "fb" loads nothing
            // into that slot.
            if(MyApp.adConfigs.get(0).checkAdBanner.equals("admob")){
              loadAdMobNative();
            }
            if (MyApp.adConfigs.get(0).checkAdBanner.equals("fb")){
                loadFacebookBanner();
            }

            if(MyApp.adConfigs.get(0).checkAdNative.equals("admob")){
                loadAdMobTemplate();
            }
            if (MyApp.adConfigs.get(0).checkAdNative.equals("fb")){
                loadFacebookNative();
            }
        }



        T2S_Iv_start = findViewById(R.id.start);
        // The blink animation plays on every tap, before any ad or navigation.
        T2S_Iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation blinkAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.blink);
                T2S_Iv_start.startAnimation(blinkAnimation);

                // Repeats the onCreate check because the handler reads entry 0 again at click
                // time.
                if(MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {
                    // Both codes are set before showing, since navigation for a shown ad happens
                    // later in a listener rather than here.
                    interstitialTarget = 1;
                    adCloseTarget = 1;

                    // checkAdCoupleHome must be non-null. With admob or fb, a loaded ad is shown
                    // and navigation is left to its close listener. With no loaded ad, and for off
                    // or any other value, the frame list opens right away. For example, fb with
                    // interstitialAd not yet loaded takes the else branch and starts
                    // Framelist_Activity now.
                    if(MyApp.adConfigs.get(0).checkAdCoupleHome.equals("admob")){

                        if(AdMobHelper.interstitial.isLoaded()){
                            AdMobHelper.interstitial.show();
                        }else{
                            startActivity(new Intent(HomeActivity.this, Framelist_Activity.class));
                        }
                    }else if(MyApp.adConfigs.get(0).checkAdCoupleHome.equals("fb")){

                        if(interstitialAd!=null && interstitialAd.isAdLoaded()){
                            interstitialAd.show();
                        }else{
                            startActivity(new Intent(HomeActivity.this, Framelist_Activity.class));
                        }

                    }else if(MyApp.adConfigs.get(0).checkAdCoupleHome.equals("off")){
                        startActivity(new Intent(HomeActivity.this, Framelist_Activity.class));
                    }else{
                        startActivity(new Intent(HomeActivity.this, Framelist_Activity.class));
                    }
                }else{
                    startActivity(new Intent(HomeActivity.this, Framelist_Activity.class));
                }
            }
        });

        T2S_Iv_create = findViewById(R.id.iv_maycreation);
        T2S_Iv_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation blinkAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.blink);
                T2S_Iv_create.startAnimation(blinkAnimation);

                if(MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {
                    // Same flow as the start button, with code 2 so the listeners open
                    // My_Creation_Activity.
                    interstitialTarget = 2;
                    adCloseTarget = 2;
                    if (MyApp.adConfigs.get(0).checkAdCoupleHome.equals("admob")) {

                        if (AdMobHelper.interstitial.isLoaded()) {
                            AdMobHelper.interstitial.show();
                        } else {
                            startActivity(new Intent(HomeActivity.this, My_Creation_Activity.class));
                        }
                    } else if (MyApp.adConfigs.get(0).checkAdCoupleHome.equals("fb")) {

                        if(interstitialAd!=null && interstitialAd.isAdLoaded()){
                            interstitialAd.show();
                        }else{
                            startActivity(new Intent(HomeActivity.this, My_Creation_Activity.class));
                        }

                    } else if(MyApp.adConfigs.get(0).checkAdCoupleHome.equals("off")){
                        startActivity(new Intent(HomeActivity.this, My_Creation_Activity.class));
                    }else {
                        startActivity(new Intent(HomeActivity.this, My_Creation_Activity.class));
                    }
                }else{
                    startActivity(new Intent(HomeActivity.this, My_Creation_Activity.class));
                }
            }
        });
    }

    /**
     * Same as the banner slot loader in the full-image screen. It initializes Mobile Ads, requests
     * one unified native ad, and reveals admobnativetemplate with default styles once the ad
     * arrives.
     */
    public void loadAdMobNative(){
        MobileAds.initialize(this,AdIds.appId);
        AdLoader adLoader=new AdLoader.Builder(HomeActivity.this, AdIds.adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle();

                         TemplateView template = findViewById(R.id.admobnativetemplate);
                         template.setStyles(styles);
                         template.setNativeAd(nativeAd);

                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills the second template, admobnativetemplate1, using the same unit id as loadAdMobNative
     * but without setting styles. When both slots use AdMob, MobileAds.initialize is called twice,
     * once from each loader.
     */
    public void loadAdMobTemplate(){
        MobileAds.initialize(this,AdIds.appId);
        AdLoader adLoaderTemplate=new AdLoader.Builder(HomeActivity.this, AdIds.adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        findViewById(R.id.admobnativetemplate1).setVisibility(View.VISIBLE);
                        TemplateView1 ad_template = findViewById(R.id.admobnativetemplate1);
                        ad_template.setNativeAd(ad);

                    }
                })
                .build();

        adLoaderTemplate.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Builds the Facebook interstitial from fbInter4 of entry 0. Only onInterstitialDismissed does
     * anything, choosing the destination from interstitialTarget.
     */
    public void loadFacebookInterstitial(){
        interstitialAd = new InterstitialAd(this, MyApp.adConfigs.get(0).fbInter4);
        // Any exception from setting the listener or starting the load is swallowed here. The ad
        // object stays assigned, and the click handlers then fall back to direct navigation while
        // isAdLoaded is false.
        try {
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Code 1 was set by the start button and code 2 by the creations button.
                    if(interstitialTarget == 1){
                        startActivity(new Intent(HomeActivity.this, Framelist_Activity.class));
                        interstitialAd.show();
                    }
                    if(interstitialTarget == 2){
                        startActivity(new Intent(HomeActivity.this,My_Creation_Activity.class));
                        interstitialAd.show();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                }



                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            interstitialAd.setAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        }catch (Exception e){

        }
    }

    public void loadFacebookBanner() {
        // Banner placement comes from nativeBanner3 of entry 0. The load is asynchronous, and
        // inflateAd runs from onAdLoaded.
        bannerAd = new NativeBannerAd(HomeActivity.this, MyApp.adConfigs.get(0).nativeBanner3);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks for an ad other than the current bannerAd, such as a superseded
                // request.
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                inflateAd(bannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        bannerAd.setAdListener(nativeAdListener);

        bannerAd.loadAd();
    }

    public void loadFacebookNative(){
        // Native placement comes from fbNative1 of entry 0; showNativeAd runs once onAdLoaded
        // confirms the ad is the current one.
        nativeAd = new NativeAd(this, MyApp.adConfigs.get(0).fbNative1);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd == null || nativeAd != ad) {
                      return;
                }
                // Inflate Native Ad into Container
                showNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }


        };

        nativeAd.setAdListener(nativeAdListener);

        nativeAd.loadAd();
    }

    /**
     * Builds the banner into native_banner_ad_container the same way as the full-image screen. It
     * unregisters first so registration at the end binds only the new views, inflates without
     * attaching, then adds. Each call appends another banner view.
     */
    public final void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        bannerContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) layoutInflater.inflate(R.layout.native_banner_ad_layout, bannerContainer, false);
        bannerContainer.addView(adView);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Add the AdChoices icon
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, bannerContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    /**
     * Inflates fb_ad_unit into native_ad_container with a fade-in, fills its text fields, and
     * registers the media view, icon and two clickable views with the ad. unregisterView first
     * releases any views an earlier call registered.
     */
    public final void showNativeAd(NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer =  findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        // Create the animation for the ad view
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        // The fade starts as soon as the unit has been added to the container.
        adView.startAnimation(animation);

        // Create the nativeAd fields
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        // These lookups search the whole activity layout through findViewById, not just adView, so
        // each returns the first matching view anywhere on the screen.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        // Set the text
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the layout stable when the ad lacks a call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view and clickable
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the activities above CouplePhoto_MainActivity if it is already in
        // the task. finish() closes this screen in case it was not.
        Intent intent = new Intent(this, CouplePhoto_MainActivity.class);
        // clear the activities above the target
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
