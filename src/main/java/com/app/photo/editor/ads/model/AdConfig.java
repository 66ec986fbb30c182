package com.app.photo.editor.ads.model;

/**
 * One entry of the fetched ad config: which network each screen uses and the ad ids.
 */
public class AdConfig {
    public String admobInterId;
    public String admobAppId;
    public String checkAdBanner;
    public String checkAdNative;
    public String checkAdSplash;
    public String checkAdGetStarted;
    public String checkAdTapToStart;
    public String checkAdCoupleHome;
    public String checkAdCoupleMyCreation;
    public String checkAdCoupleFrameList;
    public String checkAdCoupleImgShow;
    public String checkAdCoupleSaveAct;
    public String fbInter1, fbInter2, fbInter3, fbInter4, fbInter5, fbInter6, fbInter7, fbInter8;
    public String nativeBanner1, nativeBanner2, nativeBanner3, nativeBanner4, nativeBanner5, nativeBanner6, nativeBanner7;
    public String fbNative1, fbNative2;
}
