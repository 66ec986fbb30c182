/*
 * Runs the two-photo editing screen. It draws a frame drawable picked by the launching intent over
 * two movable photos, lets the user fill each photo from the camera or the gallery, and offers
 * effect, brightness, sticker and text panels before saving. Photos arrive through
 * onActivityResult, which loads them with Glide and sets imageSelected; the editing and save paths
 * check that flag before acting. Saving may first show an AdMob or Facebook interstitial chosen by
 * the shared ad config, and the save then runs from that ad's close callback. The save captures
 * drawingFrame, trims transparent margins, writes a JPEG and opens SaveActivity. Permission
 * answers go back to the camera or gallery launcher named by lastRequestCode.
 */
package com.pelvolin.couplephoto.suit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.editor.ui.AppPaths;
import app.editor.ui.BackgroundPickListener;
import app.editor.ui.CameraPermissionClickListener;
import app.editor.ui.CloseEditorClickListener;
import app.editor.ui.EffectAdapter;
import app.editor.ui.EffectItem;
import app.editor.ui.GalleryPermissionClickListener;
import app.editor.ui.OpacitySeekListener;
import app.editor.ui.ProgressSeekListener;
import app.editor.ui.SavePermissionClickListener;
import app.editor.ui.StickerAdapter;
import app.editor.ui.StickerAddListener;
import app.editor.ui.StoragePermissionClickListener;
import app.editor.ui.TextDialog;
import app.editor.ui.ads.admob.AdMobInterstitialHolderSave;
import app.editor.ui.ads.config.AdIds;
import app.editor.ui.sticker.StickerView;
import app.editor.ui.sticker.TextSticker;
import com.bumptech.glide.Glide;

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
import com.pelvolin.couplephoto.suit.touch.MultiTouchListener;
import com.pelvolin.couplephoto.suit.views.ShapeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are public, and listener objects from the editor UI package are built with this activity
 * passed in, so those objects can reach this state directly.
 */
@SuppressLint("WrongConstant")
public class Image_Show_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Rows of the most recently opened Choose dialog; each tap on either close button reassigns
     * them to the new dialog's views.
     */
    public LinearLayout cameraOption, galleryOption;

    /**
     * Brightness toggle: true means the next brightness tap shows the bar. Only the brightness
     * case of onClick sets it back to true.
     */
    public Boolean brightnessHidden = true;

    /**
     * True means the next sticker tap shows the sticker list; the effect, sticker, text and
     * brightness cases of onClick can each reset it to true.
     */
    public Boolean stickerHidden = true;

    /**
     * True means the next effect tap shows the opacity bar and effect list; reset to true by the
     * same four onClick cases as stickerHidden.
     */
    public Boolean effectHidden = true;

    /**
     * Fifteen pairs of thumbnail and full drawable, built in onCreate and shown in themeList
     * through themeAdapter.
     */
    public ArrayList<EffectItem> themeItems;


    /**
     * Reused for two bundles: first the launching intent's extras in onCreate, then the result
     * extras of REQUEST_PERMISSION_SETTING.
     */
    public Bundle extras;

    /**
     * A tap on this frame only clears sticker handles through hideControlViews.
     */
    public FrameLayout mainFrame;

    /**
     * Container whose rendered pixels become the saved image; hideControlViews also looks up
     * sticker views inside it by id.
     */
    public FrameLayout drawingFrame;

    /**
     * Nineteen drawable ids, listed by stickerAdapter in the order they are added in onCreate.
     */
    public ArrayList<Integer> stickerIds;

    /**
     * Drawable resource id read from the FrmID extra and drawn by frameImage over the two photos.
     */
    public int frameId;

    public int themeIndex;
    public int stickerResId;

    /**
     * Becomes true after any successful lower or upper pick or capture and is never set back to
     * false here, so a single photo unlocks editing and saving.
     */
    public Boolean imageSelected = false;

    public StickerView stickerView;

    /**
     * Source of the lower photo: set with a file:/ prefix by createTempCameraImageFile before a
     * camera capture, or to a plain file path after a gallery pick.
     */
    public String cameraPath;
    public int stickerId;
    /**
     * Shown together with the effect list; onCreate hides it and sets its progress to 50.
     */
    public SeekBar opacitySeekBar;

    /**
     * Called only from onActivityResult, with any file:/ prefix already removed. Glide loads the
     * image asynchronously, so lowerFrame changes after this method returns, and each load
     * installs a new MultiTouchListener in place of the previous one.
     */
    @TargetApi(19)
    public void setLowerFrame(String lowerPath) {
        // Loads the picked image as a bitmap into the lower frame
        Glide.with(this).load(lowerPath).asBitmap().into(lowerFrame);


        lowerFrame.setOnTouchListener(new MultiTouchListener());
    }

    /**
     * Same steps as setLowerFrame but for upperFrame; used after an upper gallery pick or an upper
     * camera capture.
     */
    @TargetApi(19)
    public void setUpperFrame(String UpperPath) {
        // Loads the picked image as a bitmap into the upper frame
        Glide.with(this).load(UpperPath).asBitmap().into(upperFrame);


        upperFrame.setOnTouchListener(new MultiTouchListener());
    }

    /**
     * startActivityForResult and requestPermissions use these request codes, and onActivityResult
     * and onRequestPermissionsResult switch on them. The values are all different, so each result
     * reaches exactly one case.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    public static final int REQUEST_LOWER_FRAME_PICK = 2;
    public static final int REQUEST_UPPER_FRAME_PICK = 3;
    public static final int PERMISSION_REQUEST_STORAGE = 5;
    static final int PERMISSION_REQUEST_CAMERA = 4;
    public static final int REQUEST_UPPER_CAMERA_CAPTURE = 6;
    static final int REQUEST_PERMISSION_SETTING = 20;
    /**
     * Source of the upper photo, set like cameraPath: prefixed by createCameraImageFile before an
     * upper capture, or a plain path after an upper gallery pick.
     */
    public String imagePath;
    public NativeAdLayout nativeBannerContainer;
    public InterstitialAd interstitialAd;
    public TemplateView admobTemplate;

    /**
     * Goes through the ids in hiddenViewIds and hides the control handles of each StickerView or
     * TextSticker found inside drawingFrame. An id with no matching view gives null, fails both
     * instanceof tests and is skipped. Callers run it before saving, so the handles are not
     * captured, and before panels open.
     */
    public void hideControlViews() {
        for (int i = 0; i < hiddenViewIds.size(); i++) {
            View v = drawingFrame.findViewById(hiddenViewIds.get(i));
            if (v instanceof StickerView)
                ((StickerView) v).setControlItemsHidden(true);
            if (v instanceof TextSticker)
                ((TextSticker) v).setControlItemsHidden(true);
        }

    }

    public final File createCameraImageFile() throws IOException {
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timestamp + "_";
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/Couple Photo Suit/Camera");
        myDir.mkdirs();
        File image = File.createTempFile(imageFileName, ".jpg", myDir);
        // imagePath is read back in onActivityResult for REQUEST_UPPER_CAMERA_CAPTURE.
        imagePath = "file:/" + image.getAbsolutePath();
        return image;
    }

    /**
     * Renders drawingFrame, trims the fully transparent border rows and columns, writes the result
     * as a JPEG at quality 100 and opens SaveActivity. The trimmed bitmap and its path are left in
     * croppedBitmap and AppPaths.path for other screens. Callers hide the panels and sticker
     * handles first, because whatever is visible in drawingFrame gets captured.
     */
    public final void saveCroppedImage() {
        drawingFrame.setDrawingCacheEnabled(true);
        // Copies the cache bitmap so its pixels stay usable after the drawing cache is turned off
        // two lines below.
        Bitmap source = Bitmap.createBitmap(drawingFrame.getDrawingCache());
        source.setConfig(Bitmap.Config.ARGB_8888);
        drawingFrame.setDrawingCacheEnabled(false);
        int imageWidth = source.getWidth();
        int imageHeight = source.getHeight();
        // Margins start at the full width and height and only shrink when an opaque pixel is seen.
        // rightCrop and bottomCrop hold the number of columns and rows after the last opaque
        // pixel, not coordinates. Every pixel is visited once per save.
        int leftCrop = imageWidth;
        int topCrop = imageHeight;
        int rightCrop = imageWidth;
        int bottomCrop = imageHeight;
        // Find the margins around the non-transparent content
        for (int i = 0; i < imageWidth; i++) {
            for (int j = 0; j < imageHeight; j++) {
                if (source.getPixel(i, j) != Color.TRANSPARENT) {
                    if (i < leftCrop)
                        leftCrop = i;
                    if (imageWidth - i - 1 < rightCrop)
                        rightCrop = imageWidth - i - 1;
                    if (j < topCrop)
                        topCrop = j;
                    if (imageHeight - j - 1 < bottomCrop)
                        bottomCrop = imageHeight - j - 1;
                }
            }
        }
        // With width 100 and opaque pixels only in columns 10 to 89, leftCrop is 10 and rightCrop
        // is 100 - 89 - 1 = 10, so the crop starts at x 10 and is 100 - 10 - 10 = 80 pixels wide. If
        // every pixel is transparent, both margins stay at full size and the width is negative, so
        // createBitmap throws before anything is written.
        Bitmap cropped = Bitmap.createBitmap(source, leftCrop, topCrop, imageWidth - leftCrop - rightCrop, imageHeight - topCrop - bottomCrop);
        // Static, so it outlives this activity and holds only the latest save.
        croppedBitmap = cropped;
        File ext = Environment.getExternalStorageDirectory();
        String root = ext.getAbsolutePath();
        File myDir = new File(root + "/Couple Photo Suit");
        myDir.mkdirs();
        // File names have second resolution, so two saves in the same second get the same name,
        // and the FileOutputStream below overwrites the earlier file.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fname = timestamp + ".jpeg";
        File file = new File(myDir, fname);
        // Built from the same folder and name as file, so it points to the file about to be
        // written.
        AppPaths.path = ext.getAbsolutePath() + "/Couple Photo Suit/" + fname;
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The inner finally closes the stream even if compress or flush throws; the outer
            // catch then only prints the error.
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }

            // Asks the media scanner to index the new file so gallery apps list it.
            this.sendBroadcast(
                    new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try block, so SaveActivity opens whether or not the write succeeded.
        startActivity(new Intent(Image_Show_Activity.this, SaveActivity.class));
    }

    /**
     * Initialises the Mobile Ads SDK with the configured app id and requests one native ad. When
     * an ad arrives, admobTemplate is made visible and filled with the default template style.
     * onCreate calls this only when the config's checkAdNative is admob.
     */
    public void loadAdmobNativeAd() {
        MobileAds.initialize(this, AdIds.appId);
        AdLoader adLoader = new AdLoader.Builder(this, AdIds.adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        admobTemplate.setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        // Looks up the same view that onCreate already stored in admobTemplate.
                        TemplateView template = findViewById(R.id.admobnativetemplate);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the Facebook interstitial for the fbInter7 placement and starts loading it. The
     * ivSave case shows it only when the config names fb and the ad has finished loading.
     */
    public void loadInterstitialAd() {
        // Reads only the first entry of adConfigs, so this must run only when that list is
        // non-empty, as in onCreate.
        interstitialAd = new InterstitialAd(this, MyApp.adConfigs.get(0).fbInter7);
        // Exceptions thrown while attaching the listener or starting the load are caught and
        // dropped here.
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                // The save that follows an ad shown from ivSave runs here. When the user closes
                // the interstitial, the same steps as the no-ad branch of ivSave run: hide the
                // panels and both close buttons, clear sticker handles, then save or ask for
                // storage permission.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    brightnessSeekBar.setVisibility(View.GONE);
                    opacitySeekBar.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    themeList.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    closeButtonSecond.setVisibility(View.GONE);
                    // Only the no-image branch loads a new ad, so after a save this callback does
                    // not reload the dismissed ad.
                    if (imageSelected) {
                        hideControlViews();
                        // Below API 23, storage permission is granted at install time, so the save
                        // runs without a runtime check.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            saveCroppedImage();
                            Toast.makeText(Image_Show_Activity.this, "Save Image Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                saveCroppedImage();
                                Toast.makeText(Image_Show_Activity.this, "Save Image Successfully", Toast.LENGTH_LONG).show();
                            } else {
                                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                        PackageManager.PERMISSION_GRANTED)
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_STORAGE);
                            }
                        }
                    } else {
                        Toast.makeText(Image_Show_Activity.this, "Image is not selected ", Toast.LENGTH_LONG).show();
                        interstitialAd.loadAd();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Requests a Facebook native banner for the nativeBanner6 placement; once it loads, the
     * listener renders it through showNativeBannerAd. Like loadInterstitialAd it reads entry 0 of
     * adConfigs, and onCreate calls it only when that list has an entry.
     */
    public void loadFacebookNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, MyApp.adConfigs.get(0).nativeBanner6);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        nativeBannerAd.setAdListener(nativeAdListener);

        // Request an ad
        nativeBannerAd.loadAd();
    }

    public LinearLayout nativeBannerView;
    public NativeBannerAd nativeBannerAd;

    /**
     * Inflates the banner layout into native_banner_ad_container and binds the ad's text,
     * AdChoices view, icon and call to action. Each call adds a new banner view to the container
     * and removes none; unregisterView first detaches the ad from views registered by an earlier
     * call.
     */
    public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeBannerContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeBannerView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeBannerContainer, false);
        nativeBannerContainer.addView(nativeBannerView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        // The AdChoices slot is cleared before this view is added, so the slot holds just this one
        // view.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeBannerContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same
        // with or without a call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeBannerView, nativeAdIconView, clickableViews);
    }

    /**
     * Opens the system image picker; the chosen image comes back to onActivityResult under
     * REQUEST_LOWER_FRAME_PICK and fills lowerFrame.
     */
    public void pickFrameImage() {

        Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickImage, REQUEST_LOWER_FRAME_PICK);
    }

    /**
     * Same picker as pickFrameImage, but the result returns as REQUEST_UPPER_FRAME_PICK and fills
     * upperFrame.
     */
    public void pickUpperFrameImage() {

        Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickImage, REQUEST_UPPER_FRAME_PICK);

    }

    /**
     * Sends each finished request, by its code, to the lower photo, the upper photo or the
     * settings result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed request returns here and leaves both paths and imageSelected
        // unchanged.
        if (resultCode != AppCompatActivity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // The camera app wrote into the file made by createTempCameraImageFile. The result
            // intent may carry no data, so the path comes from cameraPath, which was set before
            // launch.
            case REQUEST_IMAGE_CAPTURE:
                setLowerFrame(cameraPath.replace("file:/", ""));
                imageSelected = true;
                break;

            // Turns the picked content URI into a file path through the MediaStore DATA column. A
            // null cursor, an empty result or a missing column makes these calls throw, since none
            // of them is checked.
            case REQUEST_LOWER_FRAME_PICK:
                Uri uri = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(uri, filePath, null, null, null);
                c.moveToFirst();
                int colIndex = c.getColumnIndex(filePath[0]);
                String picPath = c.getString(colIndex);
                c.close();
                // Storing the path in cameraPath makes it the lower photo's current source. A
                // gallery path has no file:/ prefix, so the replace below leaves it unchanged.
                cameraPath = picPath;
                setLowerFrame(cameraPath.replace("file:/", ""));
                imageSelected = true;
                break;

            case REQUEST_UPPER_FRAME_PICK:
                Uri uri1 = data.getData();
                String[] filePath1 = {MediaStore.Images.Media.DATA};
                Cursor c1 = getContentResolver().query(uri1, filePath1, null, null, null);
                c1.moveToFirst();
                int colIndex1 = c1.getColumnIndex(filePath1[0]);
                String picPath1 = c1.getString(colIndex1);
                c1.close();
                // The upper pick stores its path in imagePath, matching how the lower case uses
                // cameraPath.
                imagePath = picPath1;
                setUpperFrame(imagePath.replace("file:/", ""));
                imageSelected = true;
                break;

            // getBoolean returns false when ToHome is missing, so only an explicit true closes
            // this screen. A result with no extras makes getExtras return null, and the next line
            // then throws.
            case REQUEST_PERMISSION_SETTING:
                extras = data.getExtras();
                Boolean toHome = extras.getBoolean("ToHome");
                if (toHome)
                    finish();
                break;

            // imagePath was set by createCameraImageFile just before launchUpperCameraCapture
            // started the camera.
            case REQUEST_UPPER_CAMERA_CAPTURE:
                setUpperFrame(imagePath.replace("file:/", ""));
                imageSelected = true;
                break;
        }
    }

    /**
     * Names the pick or capture that waits on a permission answer; -1 means none.
     * onRequestPermissionsResult reads it to choose upper or lower, and resets it to -1 after a
     * storage grant.
     */
    public int lastRequestCode = -1;

    /**
     * Starts the camera for the lower photo, which writes into a new file in the Camera folder
     * through a FileProvider content URI. Nothing starts if no app handles ACTION_IMAGE_CAPTURE or
     * if the file cannot be created. The authority string has to match a provider declared for the
     * app, or getUriForFile throws.
     */
    public void launchCameraCapture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // createTempCameraImageFile also sets cameraPath, which onActivityResult reads for
                // REQUEST_IMAGE_CAPTURE.
                photoFile = createTempCameraImageFile();
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(activityContext,
                        "com.pelvolin.couplephoto.suit.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Same as launchCameraCapture but for the upper photo: the file comes from
     * createCameraImageFile, which sets imagePath, and the result returns as
     * REQUEST_UPPER_CAMERA_CAPTURE.
     */
    public void launchUpperCameraCapture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createCameraImageFile();
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(activityContext,
                        "com.pelvolin.couplephoto.suit.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_UPPER_CAMERA_CAPTURE);
            }
        }
    }

    /**
     * One click handler for the close buttons, panel buttons, main frame and save button
     * registered in onCreate. upperFrame and lowerFrame also point here, but there is no case for
     * their ids, so this switch does nothing for their taps.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Opens the Choose dialog with a camera row and a gallery row, and gives each row a
            // listener built with this activity and the dialog.
            case R.id.close: {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.popup_dailog);
                dialog.setTitle("Choose");
                cameraOption = (LinearLayout) dialog.findViewById(R.id.llCamera);
                galleryOption = (LinearLayout) dialog.findViewById(R.id.llGallery);
                dialog.show();
                cameraOption.setOnClickListener(new GalleryPermissionClickListener(this, dialog));
                dialog.show();
                galleryOption.setOnClickListener(new SavePermissionClickListener(this, dialog));
                dialog.show();
            }
            break;

            // Same dialog as the close case, with a different listener class on each row.
            case R.id.close1: {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.popup_dailog);
                dialog.setTitle("Choose");
                cameraOption = (LinearLayout) dialog.findViewById(R.id.llCamera);
                galleryOption = (LinearLayout) dialog.findViewById(R.id.llGallery);
                dialog.show();
                cameraOption.setOnClickListener(new CameraPermissionClickListener(this, dialog));
                dialog.show();
                galleryOption.setOnClickListener(new StoragePermissionClickListener(this, dialog));
                dialog.show();
            }
            break;

            // Closing a panel marks the other panels hidden too, so the next tap on any opens it.
            case R.id.iv_effect:
                hideControlViews();
                if (imageSelected) {
                    if (effectHidden) {
                        stickerList.setVisibility(View.GONE);
                        opacitySeekBar.setVisibility(View.VISIBLE);
                        themeList.setVisibility(View.VISIBLE);
                        effectHidden = false;
                    } else {
                        stickerList.setVisibility(View.GONE);
                        opacitySeekBar.setVisibility(View.GONE);
                        themeList.setVisibility(View.GONE);
                        stickerHidden = true;
                        effectHidden = true;
                    }
                    brightnessSeekBar.setVisibility(View.GONE);
                } else {
                    Toast.makeText(Image_Show_Activity.this, "Image is not selected ", Toast.LENGTH_LONG).show();
                }
                break;

            // Unlike the effect case, sticker handles are cleared only when an image exists, and
            // the brightness bar is hidden even when there is none.
            case R.id.iv_sticker:
                if (imageSelected) {
                    hideControlViews();
                    if (stickerHidden) {
                        stickerList.setVisibility(View.VISIBLE);
                        opacitySeekBar.setVisibility(View.GONE);
                        themeList.setVisibility(View.GONE);
                        stickerHidden = false;
                    } else {
                        stickerList.setVisibility(View.GONE);
                        opacitySeekBar.setVisibility(View.GONE);
                        themeList.setVisibility(View.GONE);
                        stickerHidden = true;
                        effectHidden = true;
                    }
                } else
                    Toast.makeText(Image_Show_Activity.this, "Image is not selected ", Toast.LENGTH_LONG).show();
                brightnessSeekBar.setVisibility(View.GONE);
                break;

            case R.id.main_frame:
                hideControlViews();
                break;
            // Closes every panel and resets the sticker and effect toggles, then opens TextDialog
            // with empty starting text and callbackHandler as its link back to this activity.
            case R.id.iv_text:
                if (imageSelected) {
                    hideControlViews();
                    stickerList.setVisibility(View.GONE);
                    opacitySeekBar.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    themeList.setVisibility(View.GONE);
                    stickerHidden = true;
                    effectHidden = true;
                    final TextDialog textDialog = new TextDialog(this, "", callbackHandler);
                    textDialog.show();
                } else {
                    Toast.makeText(Image_Show_Activity.this, "Image is not selected ", Toast.LENGTH_LONG).show();
                }
                break;
            // Shows an interstitial when the config names its network and that ad has loaded; the
            // save then runs from the ad's close callback. With no config, another network name or
            // an ad not yet loaded, the save runs straight away. adConfigs is checked for null and
            // size before get(0) in both conditions.
            case R.id.ivSave:
                if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0
                        && MyApp.adConfigs.get(0).checkAdCoupleImgShow.equals("admob")
                        && AdMobInterstitialHolderSave.interstitial.isLoaded()) {
                    AdMobInterstitialHolderSave.interstitial.show();
                } else if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0
                        && MyApp.adConfigs.get(0).checkAdCoupleImgShow.equals("fb")
                        && interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    brightnessSeekBar.setVisibility(View.GONE);
                    opacitySeekBar.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    themeList.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    closeButtonSecond.setVisibility(View.GONE);
                    if (imageSelected) {
                        hideControlViews();
                        // From API 23, a missing permission leads only to the request in the inner
                        // branch, so no image is written on this tap.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            saveCroppedImage();
                            Toast.makeText(Image_Show_Activity.this, "Save Image Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                saveCroppedImage();
                                Toast.makeText(Image_Show_Activity.this, "Save Image Successfully", Toast.LENGTH_LONG).show();
                            } else {
                                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                        PackageManager.PERMISSION_GRANTED)
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_STORAGE);
                            }
                        }
                    } else {
                        Toast.makeText(Image_Show_Activity.this, "Image is not selected ", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // With an image, the first tap shows only the brightness bar; the next hides every
            // panel and resets all three toggles.
            case R.id.iv_brightness:

                hideControlViews();
                if (imageSelected) {
                    if (brightnessHidden) {
                        brightnessSeekBar.setVisibility(View.VISIBLE);
                        opacitySeekBar.setVisibility(View.GONE);
                        themeList.setVisibility(View.GONE);
                        stickerList.setVisibility(View.GONE);
                        brightnessHidden = false;
                    } else {
                        brightnessSeekBar.setVisibility(View.GONE);
                        opacitySeekBar.setVisibility(View.GONE);
                        themeList.setVisibility(View.GONE);
                        stickerList.setVisibility(View.GONE);
                        brightnessHidden = true;
                        stickerHidden = true;
                        effectHidden = true;
                    }

                } else {
                    Toast.makeText(Image_Show_Activity.this, "Image is not selected ", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Ids of sticker and text views in drawingFrame whose handles hideControlViews hides. Nothing
     * in this activity adds to the list, so its entries come from code that holds the activity.
     */
    public ArrayList<Integer> hiddenViewIds = new ArrayList<Integer>();
    /**
     * The activity itself, used as the Context for FileProvider.getUriForFile.
     */
    public final Context activityContext = this;


    /**
     * One handler per activity, passed to each TextDialog that the text button opens.
     */
    public final CallbackHandler callbackHandler = new TextDialogListener();

    /**
     * Handles the answers for the camera pair (CAMERA plus WRITE_EXTERNAL_STORAGE) and for storage
     * requests. A camera grant opens the capture named by lastRequestCode; a storage grant opens
     * the matching gallery picker.
     */
    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA: {
                // Both entries start as granted, because checkAndRequestPermissions asks only for
                // missing permissions and one left out of the request must count as granted. For
                // example, if storage was already granted, the request holds only CAMERA and the
                // camera answer alone decides.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // The camera opens for the photo whose button asked (lastRequestCode).
                        if (lastRequestCode == REQUEST_UPPER_CAMERA_CAPTURE)
                            launchUpperCameraCapture();
                        else
                            launchCameraCapture();
                    } else {
                        //else any one or both the permissions are not granted
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        // OK asks again for whatever is still missing, under the
                                        // same request code, so that answer also comes back to
                                        // this case.
                                        checkAndRequestPermissions();
                                    }
                                }
                            };
                            (new AlertDialog.Builder(this)).setMessage("SMS and Location Services Permission required for this app")
                                    .setPositiveButton("OK", listener)
                                    .setNegativeButton("Cancel", listener)
                                    .create()
                                    .show();
                        } else {
                            // When no rationale is due, the user is told to enable the permissions
                            // in settings.
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
            break;
            case PERMISSION_REQUEST_STORAGE :
                // A grant opens the gallery picker for the photo whose button asked (lastRequestCode).
                // A save that asked for this permission has to be started again by the user.
                if ( grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED ) {
                    if (lastRequestCode == REQUEST_LOWER_FRAME_PICK)
                        pickFrameImage();
                    if (lastRequestCode == REQUEST_UPPER_FRAME_PICK)
                        pickUpperFrameImage();
                    lastRequestCode = -1;
                } else {
                    // This request reuses PERMISSION_REQUEST_STORAGE, so its answer comes back
                    // through this same case; it is asked again only while the system still
                    // allows asking, so a permanent refusal ends here.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED
                            && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_STORAGE);
                }
                break;
        }
    }

    /**
     * Clears sticker handles each time the screen returns to the foreground, for example after
     * SaveActivity closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideControlViews();
    }

    /**
     * Sets up ads when the shared config has an entry, reads the frame id, then binds the views,
     * lists and listeners. The ad callbacks refer to views assigned later in this method, and
     * those callbacks only run on later ad events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image__show);
        admobTemplate = findViewById(R.id.admobnativetemplate);
        if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {

            // The AdMob interstitial lives in a static holder, so each new instance of this screen
            // replaces the one made by the previous instance.
            AdMobInterstitialHolderSave.interstitial = new com.google.android.gms.ads.InterstitialAd(this);
            AdMobInterstitialHolderSave.interstitial.setAdUnitId(MyApp.adConfigs.get(0).admobInterId);
            AdMobInterstitialHolderSave.load();
            AdMobInterstitialHolderSave.interstitial.setAdListener(new AdListener() {
                                                            @Override
                                                            public void onAdClosed() {
                                                                brightnessSeekBar.setVisibility(View.GONE);
                                                                opacitySeekBar.setVisibility(View.GONE);
                                                                stickerList.setVisibility(View.GONE);
                                                                themeList.setVisibility(View.GONE);
                                                                closeButton.setVisibility(View.GONE);
                                                                closeButtonSecond.setVisibility(View.GONE);
                                                                if (imageSelected) {
                                                                    hideControlViews();
                                                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                                                        saveCroppedImage();
                                                                        Toast.makeText(Image_Show_Activity.this, "Save Image Successfully", Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                                                                PackageManager.PERMISSION_GRANTED) {
                                                                            saveCroppedImage();
                                                                            Toast.makeText(Image_Show_Activity.this, "Save Image Successfully", Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                                                                    PackageManager.PERMISSION_GRANTED)
                                                                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_STORAGE);
                                                                        }
                                                                    }
                                                                } else {
                                                                    Toast.makeText(Image_Show_Activity.this, "Image is not selected ", Toast.LENGTH_LONG).show();
                                                                    AdRequest adRequest = new AdRequest.Builder()
                                                                            .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                                                                            .build();
                                                                    AdMobInterstitialHolderSave.interstitial.loadAd(adRequest);
                                                                }
                                                            }

                                                            @Override
                                                            public void onAdLoaded() {
                                                            }
                                                        }
            );
            // The Facebook interstitial loads whichever network the config names for saving.
            // checkAdNative separately picks the native ad network, and a value that is neither
            // admob nor fb loads no native ad.
            loadInterstitialAd();
            if (MyApp.adConfigs.get(0).checkAdNative.equals("admob"))
                loadAdmobNativeAd();
            if (MyApp.adConfigs.get(0).checkAdNative.equals("fb"))
                loadFacebookNativeBanner();
        }
        // Launching without extras makes getExtras return null and the next line throw. A missing
        // FrmID reads as 0, which the getDrawable call below rejects with
        // Resources.NotFoundException.
        extras = getIntent().getExtras();
        frameId = extras.getInt("FrmID");
        // hiddenViewIds is still empty here, so this call never reaches drawingFrame, which is
        // assigned further down.
        hideControlViews();

        LinearLayout frameAdd = (LinearLayout) findViewById(R.id.ll_Select_Theme);
        LinearLayout touchFrame = (LinearLayout) findViewById(R.id.ffFrame);
        upperFrame = (ImageView) findViewById(R.id.upperfame);

        upperFrame.setOnClickListener(this);
        lowerFrame = (ImageView) findViewById(R.id.lowerframe);
        lowerFrame.setOnClickListener(this);

        frameImage = (ImageView) findViewById(R.id.ivFrame);

        frameImage.setImageDrawable(getResources().getDrawable(frameId));

        mainFrame = (FrameLayout) findViewById(R.id.main_frame);
        mainFrame.setOnClickListener(this);

        effectButton = (LinearLayout) findViewById(R.id.iv_effect);
        effectButton.setOnClickListener(this);

        brightnessButton = (LinearLayout) findViewById(R.id.iv_brightness);
        brightnessButton.setOnClickListener(this);

        stickerButton = (LinearLayout) findViewById(R.id.iv_sticker);
        stickerButton.setOnClickListener(this);

        textButton = (LinearLayout) findViewById(R.id.iv_text);
        textButton.setOnClickListener(this);

        saveButton = (LinearLayout) findViewById(R.id.ivSave);
        saveButton.setOnClickListener(this);

        theme1Image = (ImageView) findViewById(R.id.iv_Theme1);

        // Each EffectItem pairs a list thumbnail with its full drawable; BackgroundPickListener,
        // built with this activity, handles taps on an entry.
        themeItems = new ArrayList<EffectItem>();

        themeItems.add(new EffectItem(R.drawable.e1_thumb, R.drawable.e1));
        themeItems.add(new EffectItem(R.drawable.e2_thumb, R.drawable.e2));
        themeItems.add(new EffectItem(R.drawable.e3_thumb, R.drawable.e3));
        themeItems.add(new EffectItem(R.drawable.e4_thumb, R.drawable.e4));
        themeItems.add(new EffectItem(R.drawable.e5_thumb, R.drawable.e5));
        themeItems.add(new EffectItem(R.drawable.e6_thumb, R.drawable.e6));
        themeItems.add(new EffectItem(R.drawable.e7_thumb, R.drawable.e7));
        themeItems.add(new EffectItem(R.drawable.e8_thumb, R.drawable.e8));
        themeItems.add(new EffectItem(R.drawable.e9_thumb, R.drawable.e9));
        themeItems.add(new EffectItem(R.drawable.e10_thumb, R.drawable.e10));
        themeItems.add(new EffectItem(R.drawable.e11_thumb, R.drawable.e11));
        themeItems.add(new EffectItem(R.drawable.e12_thumb, R.drawable.e12));
        themeItems.add(new EffectItem(R.drawable.e13_thumb, R.drawable.e13));
        themeItems.add(new EffectItem(R.drawable.e14_thumb, R.drawable.e14));
        themeItems.add(new EffectItem(R.drawable.e15_thumb, R.drawable.e15));

        themeList = (HorizontalListView) findViewById(R.id.grid_Theme);
        themeAdapter = new EffectAdapter(Image_Show_Activity.this, themeItems);

        themeList.setAdapter(themeAdapter);
        themeList.setOnItemClickListener(new BackgroundPickListener(this));


        opacitySeekBar = (SeekBar) findViewById(R.id.sb_Theme_Opacity);
        opacitySeekBar.setVisibility(View.GONE);
        closeButton = (ImageView) findViewById(R.id.close);
        closeButtonSecond = (ImageView) findViewById(R.id.close1);

        // Both close buttons run the zoominout animation, each from its own Animation instance.
        Animation animForClose = AnimationUtils.loadAnimation(this,
                R.anim.zoominout);

        closeButton.startAnimation(animForClose);
        closeButtonSecond.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.zoominout));

        closeButton.setOnClickListener(this);
        closeButtonSecond.setOnClickListener(this);


        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        // The listener is attached first, so this setProgress call reaches it, with fromUser
        // false, whenever 50 differs from the current progress.
        opacitySeekBar.setProgress(50);

        drawingFrame = (FrameLayout) findViewById(R.id.ff2);
        // Taps on the drawing area go to CloseEditorClickListener, built with this activity.
        drawingFrame.setOnClickListener(new CloseEditorClickListener(this));

        brightnessSeekBar = (SeekBar) findViewById(R.id.seek_brightness);
        brightnessSeekBar.setVisibility(View.GONE);
        // Brightness changes go to ProgressSeekListener, built with this activity.
        brightnessSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        stickerIds = new ArrayList<Integer>();

        stickerIds.add(Integer.valueOf(R.drawable.s_1));
        stickerIds.add(Integer.valueOf(R.drawable.s_10));
        stickerIds.add(Integer.valueOf(R.drawable.s_11));
        stickerIds.add(Integer.valueOf(R.drawable.s_12));
        stickerIds.add(Integer.valueOf(R.drawable.s_13));
        stickerIds.add(Integer.valueOf(R.drawable.s_14));
        stickerIds.add(Integer.valueOf(R.drawable.s_15));
        stickerIds.add(Integer.valueOf(R.drawable.s_16));
        stickerIds.add(Integer.valueOf(R.drawable.s_17));
        stickerIds.add(Integer.valueOf(R.drawable.s_18));
        stickerIds.add(Integer.valueOf(R.drawable.sticker1));
        stickerIds.add(Integer.valueOf(R.drawable.stricker3));
        stickerIds.add(Integer.valueOf(R.drawable.stricker4));
        stickerIds.add(Integer.valueOf(R.drawable.stricker5));
        stickerIds.add(Integer.valueOf(R.drawable.stricker6));
        stickerIds.add(Integer.valueOf(R.drawable.stricker7));
        stickerIds.add(Integer.valueOf(R.drawable.stricker8));
        stickerIds.add(Integer.valueOf(R.drawable.stricker9));
        stickerIds.add(Integer.valueOf(R.drawable.stricker2));

        stickerList = (HorizontalListView) findViewById(R.id.grid_Sticker);

        stickerAdapter = new StickerAdapter(Image_Show_Activity.this, stickerIds);

        stickerList.setAdapter(stickerAdapter);
        // StickerAddListener receives this activity and handles taps on a sticker entry.
        stickerList.setOnItemClickListener(new StickerAddListener(this));
        backButton = (ImageView) findViewById(R.id.Iv_back_save);

        // Back closes the screen without saving.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Image_Show_Activity.this.finish();
            }
        });


    }

    /**
     * Same as createCameraImageFile, except that the prefixed path goes into cameraPath, the lower
     * photo's field, for REQUEST_IMAGE_CAPTURE.
     */
    public final File createTempCameraImageFile() throws IOException {
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timestamp + "_";
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/Couple Photo Suit/Camera");
        myDir.mkdirs();
        File image = File.createTempFile(imageFileName, ".jpg", myDir);
        cameraPath = "file:/" + image.getAbsolutePath();
        return image;
    }

    /**
     * Returns true when CAMERA and WRITE_EXTERNAL_STORAGE are both granted. Otherwise it requests
     * only the missing ones under PERMISSION_REQUEST_CAMERA and returns false. The answer arrives
     * later in onRequestPermissionsResult, so false means the caller has to wait for that
     * callback.
     */
    public boolean checkAndRequestPermissions() {
        int permissionCAMERA = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storagePermission != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCAMERA != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CAMERA);
            return false;
        }
        return true;
    }

    public ShapeView.OnShapeListener shapeOptions = new ShapeView.OnShapeListener() {

    };

    /**
     * Shifts the red, green and blue of every pixel in view by progress minus 255, using the
     * shared colorMatrix. Indices 4, 9 and 14 are the offset column of the red, green and blue
     * rows, and alpha is left alone. Progress 255 gives offset 0 and no change; 300 adds 45 to
     * each channel and 200 subtracts 55, and the filter clamps results to 0 to 255.
     */
    public void applyBrightness(ImageView view, int progress) {
        float val = progress - 255;

        colorMatrix[4] = val;
        colorMatrix[9] = val;
        colorMatrix[14] = val;
        view.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * A 4 by 5 row-major colour matrix that starts as the identity. applyBrightness rewrites only
     * the three offset entries, so the last brightness offset stays here between calls.
     */
    public float[] colorMatrix = new float[]{1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};

    /**
     * Static, so the last saved bitmap stays reachable after this activity is gone.
     */
    public static Bitmap croppedBitmap;

    public SeekBar brightnessSeekBar;

    public ImageView lowerFrame;

    public ImageView upperFrame;

    public ImageView frameImage;

    public ImageView theme1Image;

    public ImageView backButton;

    public ImageView closeButton;

    public ImageView closeButtonSecond;

    public LinearLayout saveButton;

    public LinearLayout brightnessButton;

    public LinearLayout effectButton;

    public LinearLayout stickerButton;

    public LinearLayout textButton;

    public HorizontalListView stickerList;

    public HorizontalListView themeList;

    public StickerAdapter stickerAdapter;

    public EffectAdapter themeAdapter;

    /**
     * Declares no methods; it only gives a type to the handler passed to TextDialog.
     */
    public interface CallbackHandler {

    }

    /**
     * The text dialog's listener: it hands the dialog and the colour picker this activity.
     */
    public class TextDialogListener implements CallbackHandler {
        /**
         * Set when the handler is created and final, so it always refers to the activity that made
         * the handler.
         */
        public final Image_Show_Activity activity = Image_Show_Activity.this;
    }

    /**
     * Starts as white; this activity's own code never changes it, so any other value comes from
     * code that writes this public field.
     */
    public int pickerColor = Color.WHITE;
}
