/*
 * Lists saved creations from the "Couple Photo Suit" folder on external storage as a grid, and
 * opens the tapped one in Full_Image_Activity. The tapped index goes both into the "position"
 * extra and into the static selectedPosition. When MyApp.adConfigs has an entry, onCreate first
 * wires the ads: the shared AdMob interstitial and a Facebook interstitial both reopen the viewer
 * when they close, and checkAdNative picks which native ad to load. onCreate then rescans the
 * folder into the static creationPaths list. Each grid tap either shows the interstitial named by
 * checkAdCoupleMyCreation or opens the viewer at once, and selectedIndex carries the tap over to
 * the ad-close callbacks.
 */
package com.pelvolin.couplephoto.suit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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

import app.editor.ui.ads.admob.AdMobInterstitialHolder;
import app.editor.ui.ads.config.AdIds;
import app.editor.ui.CreationGridAdapter;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class My_Creation_Activity extends AppCompatActivity
{
    /**
     * Static, so it outlives this activity; it is set from the tapped index just before each
     * launch of Full_Image_Activity.
     */
    public static int selectedPosition;
    /**
     * Static list of the file paths the grid shows, refilled on each onCreate; an index into it is
     * the same number as the grid position and the "position" extra.
     */
    public static ArrayList<String> creationPaths = new ArrayList<>();
    public TemplateView admobTemplate;
    public CreationGridAdapter adapter;
    public ImageView backButton;
    public GridView gridView;
    //Facebook
    public InterstitialAd interstitialAd;

    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeAdView;
    public NativeAdLayout nativeAdContainer;
    /**
     * Grid index of the last tap, kept because the interstitial close callbacks run later and must
     * know which image to open. For example, tap item 3, the ad closes, and the viewer opens at
     * position 3.
     */
    public int selectedIndex;


    /**
     * Creates the Facebook interstitial for the fbInter5 placement from the first config entry and
     * starts loading it. It needs MyApp.adConfigs to be non-null and non-empty, which onCreate
     * checks before calling. Exceptions thrown while setting the listener or loading are
     * swallowed, which leaves the ad unloaded, so "fb" taps fall back to opening the viewer
     * directly.
     */
    public void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this, MyApp.adConfigs.get(0).fbInter5);

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // On dismissal the viewer opens for the image tapped before the ad, then a new
                    // load starts so the next tap can show an ad again.
                    Intent intent = new Intent(My_Creation_Activity.this, Full_Image_Activity.class);
                    selectedPosition = selectedIndex;
                    intent.putExtra("position", selectedPosition);
                    startActivity(intent);
                    interstitialAd.loadAd();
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
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Initializes the Mobile Ads SDK on each call, then requests one unified native ad with the
     * unit from AdIds. The template becomes visible only when an ad arrives, so a failed load
     * leaves the layout's initial visibility.
     */
    public void loadAdmobNativeAd() {
        MobileAds.initialize(this, AdIds.appId);
        AdLoader.Builder builder = new AdLoader.Builder(this, AdIds.adUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                admobTemplate.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle();
                // Looks up the same view id as admobTemplate and applies a default
                // NativeTemplateStyle before binding the ad.
                TemplateView template = (TemplateView) findViewById(R.id.admobnativetemplate);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }

        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts loading a Facebook native banner for the nativeBanner4 placement, with the same
     * adConfigs precondition as the interstitial. Only onAdLoaded acts, so an error leaves the
     * container empty.
     */
    public void loadNativeBannerAd() {

        nativeBannerAd = new NativeBannerAd(this, MyApp.adConfigs.get(0).nativeBanner4);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the current field value, for
                // example when a newer request has replaced the field.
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
     * Inflates native_banner_ad_layout into the container, installs the AdChoices view, fills the
     * texts from the ad and registers the views for clicks. Each call adds one more inflated
     * layout to the container.
     */
    public final void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any views registered earlier, before binding it to the new layout.
        nativeBannerAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false, so the layout gets the container's layout params but is added
        // explicitly on the next step.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);

        nativeAdContainer.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        // Clearing first keeps exactly one AdOptionsView, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Only the title and the call-to-action react to clicks; the icon is passed separately as
        // the ad's icon view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back opens HomeActivity and closes this screen, instead of returning to whatever activity
     * came before.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my__creation);
        admobTemplate = findViewById(R.id.admobnativetemplate);
        // Ad wiring runs only when at least one config entry exists; get(0) here and in the load
        // helpers depends on this guard.
        if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {
            // Replaces the listener on the shared AdMob interstitial holder, so closing that ad
            // from this screen opens the viewer. The reload that follows prepares an ad for the
            // next tap.
            AdMobInterstitialHolder.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(My_Creation_Activity.this, Full_Image_Activity.class);
                    selectedPosition = selectedIndex;
                    intent.putExtra("position", selectedPosition);
                    startActivity(intent);
                    AdMobInterstitialHolder.interstitial.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
                }
            });
            loadInterstitialAd();

            // checkAdNative picks only the native ad source; values other than "admob" or "fb" show no
            // native ad. The interstitial source is chosen separately by checkAdCoupleMyCreation when
            // an item is tapped.
            if (MyApp.adConfigs.get(0).checkAdNative.equals("admob")) {
                loadAdmobNativeAd();
            }

            if (MyApp.adConfigs.get(0).checkAdNative.equals("fb")) {
                loadNativeBannerAd();
            }
        }


        gridView = (GridView) findViewById(R.id.lv_my_creation);
        adapter = new CreationGridAdapter(this, creationPaths);
        // Emptied before the scan so that reopening the screen does not append duplicates of the
        // same files.
        creationPaths.clear();
        String directory_path = Environment.getExternalStorageDirectory().getPath();

        File file = new File(directory_path + "/Couple Photo Suit/");
        // listFiles returns null when the folder is missing or unreadable; that case leaves the
        // grid empty.
        File[] files = file.listFiles();

        if (files != null) {
            // Walks the array from last to first, so the grid order is the reverse of the order
            // listFiles returned.
            for (int i = files.length - 1; i >= 0; i--) {
                String pathAndName = files[i].toString();
                File imageFile = new File(pathAndName);

                // Keeps files larger than 1024 bytes whose path contains .jpg, .png or .jpeg
                // anywhere; the test uses contains, not a suffix match. For example, a 2000-byte
                // "pic.png" passes, while a 1024-byte one is skipped.
                if (imageFile.length() > 1024 && (imageFile.toString().contains(".jpg") || imageFile.toString().contains(".png") || imageFile.toString().contains(".jpeg"))) {

                    creationPaths.add(pathAndName);
                }
                // Every entry is printed, including those the filter skipped.
                System.out.println(pathAndName);
            }
        } else {
            System.out.println("Empty Folder");
        }

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Chooses by checkAdCoupleMyCreation. "admob" or "fb" shows that interstitial if it is
            // loaded, and otherwise opens the viewer directly. "off", any other value or a missing
            // config always opens the viewer directly. When an ad is shown, navigation waits for
            // its close callback.
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Stored before any branch so the ad close callbacks use this tap's index.
                selectedIndex = i;
                if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {
                    if (MyApp.adConfigs.get(0).checkAdCoupleMyCreation.equals("admob")) {
                        if (AdMobInterstitialHolder.interstitial.isLoaded()) {
                            AdMobInterstitialHolder.interstitial.show();
                        } else {
                            Intent intent = new Intent(My_Creation_Activity.this, Full_Image_Activity.class);
                            selectedPosition = i;
                            intent.putExtra("position", selectedPosition);
                            startActivity(intent);
                        }

                    } else if (MyApp.adConfigs.get(0).checkAdCoupleMyCreation.equals("fb")) {

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent intent = new Intent(My_Creation_Activity.this, Full_Image_Activity.class);
                            selectedPosition = i;
                            intent.putExtra("position", selectedPosition);
                            startActivity(intent);
                        }

                    } else if (MyApp.adConfigs.get(0).checkAdCoupleMyCreation.equals("off")) {
                        Intent intent = new Intent(My_Creation_Activity.this, Full_Image_Activity.class);
                        selectedPosition = i;
                        intent.putExtra("position", selectedPosition);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(My_Creation_Activity.this, Full_Image_Activity.class);
                        selectedPosition = i;
                        intent.putExtra("position", selectedPosition);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(My_Creation_Activity.this, Full_Image_Activity.class);
                    selectedPosition = i;
                    intent.putExtra("position", selectedPosition);
                    startActivity(intent);
                }
            }
        });
        // This button opens HomeActivity without finishing this screen, unlike the Back key path.
        backButton = (ImageView) findViewById(R.id.Iv_back_creation);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(My_Creation_Activity.this, HomeActivity.class);
                startActivity(intent);
            }
        });
    }
}
