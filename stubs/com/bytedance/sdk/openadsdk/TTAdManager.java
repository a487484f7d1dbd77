package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the Pangle SDK's ad manager (ad service): it makes the ad loaders. */
public class TTAdManager {

    TTAdManager() {
    }

    /** The stand-in's ads need no permission beyond the manifest's, so there is nothing to ask. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        if (!TTAdSdk.isInitialized()) {
            throw new IllegalStateException("TTAdSdk.init must run before createAdNative");
        }
        return new TTAdNative(context);
    }
}
