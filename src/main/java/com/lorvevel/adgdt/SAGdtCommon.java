/*
 * Entry point for one ad SDK: holds the shared context and app ID and forwards each init, show and
 * availability call to the banner, interstitial, rewarded video or full-screen video singleton, or
 * starts the splash activity. init must run before any ad type is initialized, because those
 * classes read mContext and mAppID from here and cast the context to Activity. The forwarding init
 * methods drop empty IDs without forwarding them.
 */
package com.lorvevel.adgdt;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SAGdtCommon {

    private static SAGdtCommon m_instance;

    /**
     * The other classes read this when they run, so setContext affects only ad objects built and
     * layouts computed after the change.
     */
    public Context mContext;
    /**
     * Passed to each ad object's constructor when that object is created.
     */
    public String mAppID;

    public static SAGdtCommon instance(){
        if(m_instance == null){
            m_instance = new SAGdtCommon();
        }

        return m_instance;
    }

    public void init(Context context, String appID){
        log("SAGdtCommon "+"init");
        mContext = context;
        mAppID = appID;

        if(appID.equals("")){
        }
    }

    public void setContext(Context context){
        log("SAGdtCommon "+"setContext");
        mContext = context;
    }

    public void initVideo(String videoID){
        log("SAGdtCommon "+"initVideo " + videoID);
        // equals is called on the ID itself, so a null ID throws here instead of being skipped
        // like an empty one.
        if(videoID.equals("")){
            return;
        }

        SAGdtVideo.instance().initVideo(videoID);
    }

    public void showVideo(){
        log("SAGdtCommon "+"showVideo ");
        SAGdtVideo.instance().showVideo();
    }

    public boolean isVideoAvailable(){
        log("SAGdtCommon "+"isVideoAvailable ");
        return SAGdtVideo.instance().isVideoAvailable();
    }

    public void initInterstitial(String interstitialID){
        log("SAGdtCommon "+"initInterstitial " + interstitialID);
        if(interstitialID.equals("")){
            return;
        }

        SAGdtInterstitial.instance().initInterstitial(interstitialID);
    }

    public void showInterstitial(){
        log("SAGdtCommon "+"showInterstitial ");
        SAGdtInterstitial.instance().showInterstitial();
    }

    public boolean isInterstitialAvailable(){
        log("SAGdtCommon "+"isInterstitialAvailable ");
        return SAGdtInterstitial.instance().isInterstitialAvailable();
    }

    public void initBanner(String bannerID){
        log("SAGdtCommon "+"initBanner " + bannerID);
        if(bannerID.equals("")){
            return;
        }

        SAGdtBanner.instance().initBanner(bannerID);
    }

    /**
     * The position is passed through unchanged: 0 places the banner at the top, any other value at
     * the bottom.
     */
    public void showBanner(int bannerPostion){
        log("SAGdtCommon "+"showBanner ");
        SAGdtBanner.instance().showBanner(bannerPostion);
    }

    public void hideBanner(){
        log("SAGdtCommon "+"hideBanner ");
        SAGdtBanner.instance().hideBanner();
    }

    public boolean isBannerAvailable(){
        log("SAGdtCommon "+"isBannerAvailable ");
        return SAGdtBanner.instance().isBannerAvailable();
    }

    public void initFullVideo(String fullVideoID){
        log("SAGdtCommon "+"initFullVideo " + fullVideoID);
        if(fullVideoID.equals("")){
            return;
        }

        SAGdtFullVideo.instance().initFullVideo(fullVideoID);
    }

    public void showFullVideo(){
        log("SAGdtCommon "+"showFullVideo ");
        SAGdtFullVideo.instance().showFullVideo();
    }

    public boolean isFullVideoAvailable(){
        log("SAGdtCommon "+"isFullVideoAvailable ");
        return SAGdtFullVideo.instance().isFullVideoAvailable();
    }

    public void initSplash(String splashID){
        log("SAGdtCommon "+"initSplash " + splashID);
        if(splashID.equals("")){
            return;
        }

        // The ID travels in the "SplashID" extra, which SAGdtSplashActivity reads in onCreate.
        Intent intent = new Intent(mContext, SAGdtSplashActivity.class);
        intent.putExtra("SplashID", splashID);
        mContext.startActivity(intent);
    }

    public void log(String text){
        // Every adgdt class logs through here, at debug level under this tag.
        Log.d("SA_Ad_Gdt", text);
    }

}
