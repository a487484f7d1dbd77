package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle SDK's constants (ad service): the ones the plug-in passes. */
public final class TTAdConstant {

    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_WIFI = 4;
    public static final int HORIZONTAL = 2;

    private TTAdConstant() {
    }

    /** Where in the game a rewarded video is shown. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
