/*
 * Loads one full-screen video ad, holds it until it is shown, and reports click and close outcomes
 * to SAAdCommon. initFullVideo sends a load only when no ad is held, and the load callback stores
 * the ad and attaches a listener. showFullVideo plays the held ad and then drops it, so each ad is
 * shown once and the next one needs another initFullVideo. mFullVideoAdComplete is reset at show,
 * set by the complete and skip callbacks, and read on close to choose between complete and skip.
 */
package com.lorvevel.adbuad;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lorvevel.ad.SAAdCommon;

public class SABuadFullVideo {
    private static SABuadFullVideo m_instance = null;

    @SuppressLint("StaticFieldLeak")
    public static SABuadFullVideo instance() {
        if (m_instance == null) {
            m_instance = new SABuadFullVideo();
        }
        return m_instance;
    }

    private String mFullVideoID;
    /**
     * Non-null from the load callback until the ad is shown or a load error occurs; this field
     * alone decides availability.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd = null;
    /**
     * True only if the video played to the end since the last show.
     */
    public boolean mFullVideoAdComplete = false;
    void initFullVideo(String videoID){
        SABuadCommon.instance().log("SABuadFullVideo initFullVideo "+videoID);
        mFullVideoID = videoID;

        // While an ad is held, a call here only replaces the stored ID.
        if(mTTFullScreenVideoAd == null)
        {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mFullVideoID)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(TTAdConstant.HORIZONTAL)
                    .build();

            SABuadCommon.instance().mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    SABuadCommon.instance().log("SABuadFullVideo onError "+message);
                    mTTFullScreenVideoAd = null;
                }

                //视频广告加载后，视频资源缓存成功的回调
                @Override
                public void onFullScreenVideoCached() {
                    SABuadCommon.instance().log("SABuadFullVideo onFullScreenVideoCached");
                }

                //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    SABuadCommon.instance().log("SABuadFullVideo onFullScreenVideoAdLoad");
                    // Stored as soon as the material loads, before the cache callback, so
                    // availability can turn true while the video still streams.
                    mTTFullScreenVideoAd = ad;
                    mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            SABuadCommon.instance().log("SABuadFullVideo onAdShow");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            SABuadCommon.instance().log("SABuadFullVideo onAdVideoBarClick");
                            SAAdCommon.onAdCallBack("FULL_VIDEO", "click");
                        }

                        @Override
                        public void onAdClose() {
                            SABuadCommon.instance().log("SABuadFullVideo onAdClose");

                            // Example: if onVideoComplete fired, the close reports complete; if
                            // the user skipped or closed earlier, the flag is still false and skip
                            // is sent.
                            if(mFullVideoAdComplete) {
                                SAAdCommon.onAdCallBack("FULL_VIDEO", "complete");
                            }else{
                                SAAdCommon.onAdCallBack("FULL_VIDEO", "skip");
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            SABuadCommon.instance().log("SABuadFullVideo onVideoComplete");
                            mFullVideoAdComplete = true;
                        }

                        @Override
                        public void onSkippedVideo() {
                            SABuadCommon.instance().log("SABuadFullVideo onSkippedVideo");
                            mFullVideoAdComplete = false;
                        }
                    });
                }
            });
        }
    }

    void showFullVideo(){
        SABuadCommon.instance().log("SABuadFullVideo showFullVideo");
        // Reset before playing, so that a completion from an earlier ad cannot count for this one.
        mFullVideoAdComplete = false;
        if (mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd.showFullScreenVideoAd((Activity)SABuadCommon.instance().mContext);
            // Cleared right after the show call because a shown ad is not played again;
            // isFullVideoAvailable then returns false until the next load.
            mTTFullScreenVideoAd = null;
        } else {
            SABuadCommon.instance().log("SABuadFullVideo showFullVideo 请先加载广告");
        }
    }

    boolean isFullVideoAvailable(){

        if(mTTFullScreenVideoAd != null)
        {
            SABuadCommon.instance().log("SABuadFullVideo isFullVideoAvailable YES");
            return true;
        }

        SABuadCommon.instance().log("SABuadFullVideo isFullVideoAvailable NO");
        return false;
    }
}
