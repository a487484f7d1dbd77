package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle SDK's entry point (ad service, served by no registry here): it keeps the
 * configuration it was started with and hands out the ad manager.
 */
public final class TTAdSdk {

    private static final TTAdManager sAdManager = new TTAdManager();
    private static TTAdConfig sConfig;

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    static boolean isInitialized() {
        return sConfig != null;
    }
}
