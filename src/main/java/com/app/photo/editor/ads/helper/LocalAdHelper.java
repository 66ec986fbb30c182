package com.app.photo.editor.ads.helper;

import android.content.Context;

/**
 * Helper for the app's own (local) ads; the launch splash makes one after the config arrives.
 */
public class LocalAdHelper {
    public final Context context;

    public LocalAdHelper(Context context) {
        this.context = context;
    }
}
