/*
 * Holds the state that the ad classes share, namely the current context and the SDK's TTAdNative
 * factory, and forwards each init, show and availability call to the matching singleton. init must
 * run with a non-empty app ID before any ad loads, because the ad classes read mTTAdNative to send
 * their requests. Each init method ignores an empty ID without reporting it. The splash ad runs in
 * its own activity instead of going through a singleton.
 */
package com.lorvevel.adbuad;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class SABuadCommon {

    /**
     * Created on the first instance() call; creation has no locking.
     */
    private static SABuadCommon m_instance;

    public static SABuadCommon instance() {
        if (m_instance == null) {
            m_instance = new SABuadCommon();
        }
        return m_instance;
    }

    /**
     * The ad classes cast this to Activity to show ads and attach views, so it has to be an
     * activity, and setContext has to be called whenever the foreground activity changes.
     */
    public Context mContext;
    /**
     * Stays null until init runs with a non-empty app ID.
     */
    public TTAdNative mTTAdNative = null;
    public void init(Context context, String appID)
    {
        log("SABuadCommon init");
        mContext = context;

        // An empty ID stores the context but starts nothing, which leaves mTTAdNative null; the ID
        // must be non-null, since equals is called on it.
        if(appID.equals(""))
        {
            return;
        }

        // Lets the SDK request the permissions it uses, with the context just stored.
        TTAdSdk.getAdManager().requestPermissionIfNecessary(mContext);

        TTAdSdk.init(mContext, new TTAdConfig.Builder()
                .appId(appID)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("APP测试媒体")
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build());

        // Created after TTAdSdk.init, from the same context.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
    }

    public void setContext(Context context)
    {
        log("SABuadCommon setContext");
        mContext = context;
    }

    public void initVideo(String videoID)
    {
        log("SABuadCommon initVideo "+videoID);
        // Empty IDs stop here, before reaching the ad singleton; the same check guards each init
        // method below.
        if(videoID.equals(""))
        {
            return;
        }

        SABuadVideo.instance().initVideo(videoID);
    }

    public void showVideo()
    {
        log("SABuadCommon showVideo ");
        SABuadVideo.instance().showVideo();
    }

    public boolean isVideoAvailable()
    {
        log("SABuadCommon isVideoAvailable ");
        return SABuadVideo.instance().isVideoAvailable();
    }

    public void initInterstitial(String interstitialID)
    {
        log("SABuadCommon initInterstitial "+interstitialID);
        if(interstitialID.equals(""))
        {
            return;
        }

        SABuadInterstitial.instance().initInterstitial(interstitialID);
    }

    public void showInterstitial()
    {
        log("SABuadCommon showInterstitial ");
        SABuadInterstitial.instance().showInterstitial();
    }

    public boolean isInterstitialAvailable()
    {
        log("SABuadCommon isInterstitialAvailable ");
        return SABuadInterstitial.instance().isInterstitialAvailable();
    }

    public void initBanner(String bannerID)
    {
        log("SABuadCommon initBanner "+bannerID);
        if(bannerID.equals(""))
        {
            return;
        }

        SABuadBanner.instance().initBanner(bannerID);
    }

    public void showBanner(int gravity)
    {
        log("SABuadCommon showBanner ");
        SABuadBanner.instance().showBanner(gravity);
    }

    public void hideBanner()
    {
        log("SABuadCommon hideBanner ");
        SABuadBanner.instance().hideBanner();
    }

    public boolean isBannerAvailable()
    {
        log("SABuadCommon isBannerAvailable ");
        return SABuadBanner.instance().isBannerAvailable();
    }

    public void initFullVideo(String videoID)
    {
        log("SABuadCommon initFullVideo "+videoID);
        if(videoID.equals(""))
        {
            return;
        }

        SABuadFullVideo.instance().initFullVideo(videoID);
    }

    public void showFullVideo()
    {
        log("SABuadCommon showFullVideo ");
        SABuadFullVideo.instance().showFullVideo();
    }

    public boolean isFullVideoAvailable()
    {
        log("SABuadCommon isFullVideoAvailable ");
        return SABuadFullVideo.instance().isFullVideoAvailable();
    }

    public void initSplash(String splashID)
    {
        log("SABuadCommon initSplash "+splashID);
        if(splashID.equals(""))
        {
            return;
        }

        // The splash ID travels as the SplashID extra, which SABuadSplashActivity reads in
        // onCreate.
        Intent intent = new Intent(mContext, SABuadSplashActivity.class);
        intent.putExtra("SplashID", splashID);
        mContext.startActivity(intent);
    }

    public void log(String message)
    {
        // Log.d with one fixed tag, so that messages from all these ad classes can be filtered
        // together.
        Log.d("SA_Ad_Buad", message);
    }
}
