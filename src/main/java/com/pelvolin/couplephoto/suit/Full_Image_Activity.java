/*
 * Shows one saved image full screen, chosen from the static path list and index that
 * My_Creation_Activity holds, and closes when the back icon is tapped. On creation it reads the
 * first ad config and may start one asynchronous ad load. AdMob's native loader fills a template
 * view, while Facebook's native banner calls back into inflateAd, which builds the banner views
 * and registers them with the ad. No ad work runs when the config list is null or empty, and the
 * image is shown either way.
 */
package com.pelvolin.couplephoto.suit;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.ui.ads.config.AdIds;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pelvolin.couplephoto.suit.localads.T2SMain_Activity.MyApp;

import java.util.ArrayList;
import java.util.List;

public class Full_Image_Activity extends AppCompatActivity {

    public ImageView T2S_Iv_fullimage,T2S_Iv_Backimg;


    /**
     * Kept in a field so onAdLoaded can compare the delivered ad against the current request.
     */
    public NativeBannerAd bannerAd;
    public LinearLayout adView;
    public NativeAdLayout adContainer;


    /**
     * Initializes the Mobile Ads SDK with the app id, then requests one unified native ad for the
     * shared unit id. The template view is made visible and given the ad only once one arrives,
     * using a default NativeTemplateStyle.
     */
    public void loadAdMobNative(){
        MobileAds.initialize(this,AdIds.appId);
        AdLoader adLoader=new AdLoader.Builder(Full_Image_Activity.this, AdIds.adUnitId)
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

        // No failure listener is attached, so a failed request leaves the template untouched.
        adLoader.loadAd(new AdRequest.Builder().build());

    }
    public void loadFacebookBanner() {
        // Reads the placement id from entry 0, so callers must first confirm that adConfigs is
        // non-empty, as onCreate does.
        bannerAd = new NativeBannerAd(Full_Image_Activity.this, MyApp.adConfigs.get(0).nativeBanner7);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one held now, for example an earlier
                // request still arriving after bannerAd was replaced.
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

        // Returns at once; the banner views are built later in onAdLoaded.
        bannerAd.loadAd();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full__image);

        // Ads are set up only when at least one config exists, and only entry 0 is read.
        // checkAdBanner must be non-null. Any value other than "admob" or "fb" leaves the screen
        // without a banner.
        if(MyApp.adConfigs != null && MyApp.adConfigs.size() > 0){

            if(MyApp.adConfigs.get(0).checkAdBanner.equals("admob")){
                loadAdMobNative();
            }
            if (MyApp.adConfigs.get(0).checkAdBanner.equals("fb")){
                loadFacebookBanner();
            }
        }

        T2S_Iv_fullimage = findViewById(R.id.Iv_full_img);
        T2S_Iv_Backimg = findViewById(R.id.Iv_back_imglist);


        // selectedPosition must be a valid index into creationPaths, otherwise get throws and the
        // screen fails to open. The stored string is parsed into a Uri for the ImageView.
        T2S_Iv_fullimage.setImageURI(Uri.parse(My_Creation_Activity.creationPaths.get(My_Creation_Activity.selectedPosition)));

        T2S_Iv_Backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds the banner from the loaded ad's fields. unregisterView first detaches the ad from any
     * earlier views, so registration at the end binds it only to the new layout. The layout is
     * inflated without attaching and then added explicitly, and each call appends another view.
     */
    public final void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) layoutInflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
        adContainer.addView(adView);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Add the AdChoices icon
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, adContainer);
        // Clearing first keeps a single AdChoices icon in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and button accept clicks; the icon is passed separately as the ad's icon
        // view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }
}
