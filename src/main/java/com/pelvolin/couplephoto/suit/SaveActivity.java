/*
 * Shows the just-saved image and its path, with share buttons and a home button. onCreate reads
 * AppPaths.path into savedFile and the text label, draws Image_Show_Activity.croppedBitmap as the
 * preview, and routes every button to onClick. Each share button sends an ACTION_SEND image intent
 * restricted to one app package, carrying the file as a FileProvider content URI. The home button
 * goes to My_Creation_Activity in a cleared task, either directly or after an interstitial chosen
 * by checkAdCoupleSaveAct; that ad's close callbacks perform the same navigation.
 */
package com.pelvolin.couplephoto.suit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.editor.ui.ads.admob.AdMobInterstitialHolderSave;
import app.editor.ui.AppPaths;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.pelvolin.couplephoto.suit.localads.T2SMain_Activity.MyApp;

import java.io.File;

/**
 * The WrongConstant suppression turns off lint's check on constant arguments for the whole class.
 */
@SuppressLint({"WrongConstant"})
public class SaveActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView homeButton;
    public ImageView hikeButton;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public ImageView previewImage;
    public ImageView whatsappButton;
    // Saved image file built from AppPaths.path in onCreate; the first three share cases turn it
    // into a content URI.
    public File savedFile;
    // Content URI built by the most recent share tap; each share tap overwrites it.
    public Uri shareUri;
    public TextView linkText;

    public InterstitialAd interstitialAd;


    // Creates the Facebook interstitial for the fbInter8 placement and starts loading it; it
    // relies on MyApp.adConfigs having an entry, which onCreate checks. Exceptions from setting
    // the listener or loading are swallowed, so "fb" home taps then navigate without an ad.
    public void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this, MyApp.adConfigs.get(0).fbInter8);

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal performs the navigation that the home tap deferred:
                    // My_Creation_Activity becomes the root of a new, cleared task and this screen
                    // finishes.
                    Intent intent = new Intent(SaveActivity.this, My_Creation_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    interstitialAd.show();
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

    // Dispatches by view id. Every case returns, so placing default before other cases does not
    // change which branch runs.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Iv_full_img:
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back from Home
                // cannot return here; HomeActivity receives "ToHome" set to true.
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("ToHome", true);
                startActivity(intent);
                finish();
                return;
            case R.id.fback:
                // fback only closes this screen, returning to whichever activity started it.
                finish();
                return;
            default:
                return;
            case R.id.home:
                // The interstitial source comes from checkAdCoupleSaveAct, not
                // checkAdCoupleHome. "off", unknown values and no config all navigate directly.
                if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {
                    // "admob" and "fb" show their interstitial only if it is already loaded.
                    // Otherwise navigation happens at once, because no close callback would run to
                    // do it.
                    if (MyApp.adConfigs.get(0).checkAdCoupleSaveAct.equals("admob")) {
                        if (AdMobInterstitialHolderSave.interstitial.isLoaded()) {
                            AdMobInterstitialHolderSave.interstitial.show();
                        } else {
                            Intent creationIntent = new Intent(this, My_Creation_Activity.class);
                            creationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(creationIntent);
                            finish();
                        }
                    } else if (MyApp.adConfigs.get(0).checkAdCoupleSaveAct.equals("fb")) {

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent creationIntent = new Intent(this, My_Creation_Activity.class);
                            creationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(creationIntent);
                            finish();
                        }

                    } else if (MyApp.adConfigs.get(0).checkAdCoupleSaveAct.equals("off")) {
                        Intent creationIntent = new Intent(this, My_Creation_Activity.class);
                        creationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(creationIntent);
                        finish();
                    } else {
                        Intent creationIntent = new Intent(this, My_Creation_Activity.class);
                        creationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(creationIntent);
                        finish();
                    }
                } else {
                    Intent creationIntent = new Intent(this, My_Creation_Activity.class);
                    creationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(creationIntent);
                    finish();
                }
                return;
            case R.id.iv_Hike:
                // getUriForFile needs the authority to match a provider declared in the manifest
                // and the file to lie under that provider's configured paths, and it throws
                // otherwise. This call sits outside the try, so that exception is not caught here.
                this.shareUri = FileProvider.getUriForFile(this, "com.pelvolin.couplephoto.suit.provider", this.savedFile);
                Intent hikeIntent = new Intent("android.intent.action.SEND");
                hikeIntent.setType("image/*");
                hikeIntent.putExtra("android.intent.extra.TEXT", "Bike Photo Editor Created By : https://play.google.com/store/apps/details?id=com.example.editor");
                // From API 24, a file URI handed to another app raises FileUriExposedException, so
                // the content URI is used there; older releases get a file URI for AppPaths.path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    hikeIntent.putExtra("android.intent.extra.STREAM", this.shareUri);
                } else {
                    hikeIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AppPaths.path)));
                }
                // setPackage limits the intent to one app. If that app is not installed,
                // startActivity throws ActivityNotFoundException, which is caught and shown as a
                // toast.
                try {
                    hikeIntent.setPackage("com.bsb.hike");
                    startActivity(hikeIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Hike doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_facebook:
                // Same sequence as the previous case, for a different target package.
                this.shareUri = FileProvider.getUriForFile(this, "com.pelvolin.couplephoto.suit.provider", this.savedFile);
                Intent facebookIntent = new Intent("android.intent.action.SEND");
                facebookIntent.setType("image/*");
                facebookIntent.putExtra("android.intent.extra.TEXT", "Bike Photo Editor Created By : https://play.google.com/store/apps/details?id=com.example.editor");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    facebookIntent.putExtra("android.intent.extra.STREAM", this.shareUri);
                } else {
                    facebookIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AppPaths.path)));
                }
                try {
                    facebookIntent.setPackage("com.facebook.katana");
                    startActivity(facebookIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_instagram:
                // Same sequence again, for another target package.
                this.shareUri = FileProvider.getUriForFile(this, "com.pelvolin.couplephoto.suit.provider", this.savedFile);
                Intent instagramIntent = new Intent("android.intent.action.SEND");
                instagramIntent.setType("image/*");
                instagramIntent.putExtra("android.intent.extra.TEXT", "Bike Photo Editor Created By : https://play.google.com/store/apps/details?id=com.example.editor");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    instagramIntent.putExtra("android.intent.extra.STREAM", this.shareUri);
                } else {
                    instagramIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AppPaths.path)));
                }
                try {
                    instagramIntent.setPackage("com.instagram.android");
                    startActivity(instagramIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_whatsapp:
                // Unlike the other share cases, this one builds the URI from a fresh File of
                // AppPaths.path and sends the content URI on every API level.
                this.shareUri = FileProvider.getUriForFile(this, "com.pelvolin.couplephoto.suit.provider", new File(AppPaths.path));
                Intent whatsappIntent = new Intent("android.intent.action.SEND");
                whatsappIntent.setType("image/*");
                whatsappIntent.putExtra("android.intent.extra.TEXT", "Bike Photo Editor Created By : https://play.google.com/store/apps/details?id=com.example.editor");
                whatsappIntent.putExtra("android.intent.extra.STREAM", this.shareUri);
                try {
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }

    // Ad listeners are wired first, and only when a config entry exists; the views are bound after
    // that.
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_save);

        if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {

            // Sets this screen's listener on the shared AdMob holder. Closing the ad opens
            // My_Creation_Activity in a cleared task and requests a fresh ad for later use.
            AdMobInterstitialHolderSave.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(SaveActivity.this, My_Creation_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    AdMobInterstitialHolderSave.interstitial.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
                }
            });

            loadInterstitialAd();
        }


        // savedFile and the label both take AppPaths.path at this moment. A later change to
        // AppPaths.path reaches the share code that reads it directly, but not savedFile.
        this.savedFile = new File(AppPaths.path);
        this.linkText = (TextView) findViewById(R.id.textlink);
        this.linkText.setText(AppPaths.path);
        this.backButton = (ImageView) findViewById(R.id.fback);
        this.backButton.setOnClickListener(this);
        this.previewImage = (ImageView) findViewById(R.id.fimage);
        // The preview uses the bitmap held statically by Image_Show_Activity rather than decoding
        // the saved file; a null field leaves the view empty.
        this.previewImage.setImageBitmap(Image_Show_Activity.croppedBitmap);
        this.whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        this.facebookButton.setOnClickListener(this);
        this.instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        this.instagramButton.setOnClickListener(this);
        this.hikeButton = (ImageView) findViewById(R.id.iv_Hike);
        this.hikeButton.setOnClickListener(this);
        this.homeButton = (ImageView) findViewById(R.id.home);
        this.homeButton.setOnClickListener(this);
        this.homeButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoominout));
    }
}
