package com.pelvolin.couplephoto.suit.localads.T2SMain_Activity;

import android.app.Application;

import com.app.photo.editor.ads.model.AdConfig;

import java.util.ArrayList;

/**
 * The application: holds the ad configs that the launch splash fetches and every screen reads.
 */
public class MyApp extends Application {
    public static ArrayList<AdConfig> adConfigs = new ArrayList<>();
}
