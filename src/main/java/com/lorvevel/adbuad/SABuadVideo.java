/*
 * Loads one rewarded video ad through the ad SDK and shows it, reporting click, complete and skip
 * events to SAAdCommon.onAdCallBack under "REWARD_VIDEO". initVideo starts an asynchronous load
 * whose callback stores the ad, isVideoAvailable reports whether an ad is held, and showVideo
 * plays it once and drops the reference, so another initVideo is needed before the next show. The
 * completion flag is shared: showVideo clears it, the playback callbacks set it, and the close
 * callback reads it.
 */
package com.lorvevel.adbuad;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lorvevel.ad.SAAdCommon;

public class SABuadVideo {

    @SuppressLint("StaticFieldLeak")
    private static SABuadVideo m_instance;

    /**
     * Null until a load succeeds, and set back to null on a load error or right after showing;
     * isVideoAvailable checks only this.
     */
    private TTRewardVideoAd mTTRewardVideoAd = null;
    /**
     * Set by onVideoComplete or onRewardVerify, cleared by showVideo and onVideoError; onAdClose
     * reports "complete" when it is true and "skip" otherwise.
     */
    private boolean mVideoAdComplete = false;
    private String mVideoID;

    public static SABuadVideo instance(){
        if(m_instance == null){
            m_instance = new SABuadVideo();
        }

        return m_instance;
    }

    void initVideo(String videoID){
        SABuadCommon.instance().log("SABuadVideo initVideo " + videoID);
        this.mVideoID = videoID;

        // A load starts only when no ad is held, so calling initVideo while an ad is ready keeps
        // that ad and only updates the stored ID.
        if(mTTRewardVideoAd == null){
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mVideoID)
                    .setSupportDeepLink(true)
                    .setAdCount(2)
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setUserID("user123")
                    .setOrientation(TTAdConstant.HORIZONTAL)
                    .build();

            // The result arrives later in these callbacks, not on return, so isVideoAvailable
            // stays false until onRewardVideoAdLoad runs.
            SABuadCommon.instance().mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    SABuadCommon.instance().log("SABuadVideo onError "+message);

                    // Clearing the reference lets the next initVideo call start a fresh load.
                    mTTRewardVideoAd = null;
                }

                @Override
                public void onRewardVideoCached() {
                    SABuadCommon.instance().log("SABuadVideo onRewardVideoCached");
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    SABuadCommon.instance().log("SABuadVideo onRewardVideoAdLoad");
                    mTTRewardVideoAd = ttRewardVideoAd;

                    // Each loaded ad gets its own listener, and all of them share this instance's
                    // completion flag.
                    mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            SABuadCommon.instance().log("SABuadVideo onAdShow");
                        }
                        @Override
                        public void onAdVideoBarClick() {
                            SABuadCommon.instance().log("SABuadVideo onAdVideoBarClick");
                            SAAdCommon.onAdCallBack("REWARD_VIDEO", "click");
                        }

                        @Override
                        public void onAdClose() {
                            SABuadCommon.instance().log("SABuadVideo onAdClose");
                            // Example: the video plays to the end, onVideoComplete sets the flag,
                            // and closing reports "complete"; if the user closes early, the flag
                            // keeps the false that showVideo set and "skip" is reported.
                            if ( mVideoAdComplete){
                                SABuadCommon.instance().log("SABuadVideo CallbackADRewardCompleted");
                                SAAdCommon.onAdCallBack("REWARD_VIDEO", "complete");
                            }
                            else {
                                SABuadCommon.instance().log("SABuadVideo CallbackADRewardSkipped");
                                SAAdCommon.onAdCallBack("REWARD_VIDEO", "skip");
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            SABuadCommon.instance().log("SABuadVideo onVideoComplete");
                            mVideoAdComplete = true;
                        }
                        @Override
                        public void onVideoError() {
                            SABuadCommon.instance().log("SABuadVideo onVideoError");
                            mVideoAdComplete = false;
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            SABuadCommon.instance().log("SABuadVideo onRewardVerify " + "verify:" + rewardVerify + " amount:" + rewardAmount +
                                            " name:" + rewardName);
                            mVideoAdComplete = true;
                        }

                        @Override
                        public void onSkippedVideo() {
                            SABuadCommon.instance().log("SABuadVideo onSkippedVideo");
                        }
                    });
                }
            });
        }
    }

    void showVideo(){
        SABuadCommon.instance().log("SABuadVideo " + "showVideo");

        // Reset before showing so a completion from an earlier ad cannot turn this ad's close into
        // "complete".
        mVideoAdComplete = false;

        if(mTTRewardVideoAd != null) {
            // The stored context is cast to Activity, so SABuadCommon must hold an Activity here
            // or the cast throws.
            mTTRewardVideoAd.showRewardVideoAd((Activity) SABuadCommon.instance().mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Because the reference is dropped right after showing, this class shows each loaded
            // ad at most once.
            mTTRewardVideoAd = null;
        }
        else{
            SABuadCommon.instance().log("SABuadVideo "+"showVideo 请先加载广告");
        }
    }

    boolean isVideoAvailable(){
        if(mTTRewardVideoAd != null){
            SABuadCommon.instance().log("SABuadVideo " + "isVideoAvailable YES");
            return true;
        }
        else{
            SABuadCommon.instance().log("SABuadVideo " + "isVideoAvailable NO");
            return false;
        }
    }
}
