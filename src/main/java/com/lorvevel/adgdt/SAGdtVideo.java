/*
 * Keeps one GDT rewarded video per process. initVideo creates and loads it, the listener marks it
 * loaded and records whether it was watched, and showVideo plays it once and drops the reference.
 * On close, the listener reports complete or skip to SAAdCommon. The held ad and both flags are
 * shared by these calls and the listener, so initVideo must run again after each show or error
 * before isVideoAvailable can turn true.
 */
package com.lorvevel.adgdt;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.lorvevel.ad.SAAdCommon;

/**
 * Singleton that manages one GDT rewarded-video ad, which is consumed when shown.
 */
public class SAGdtVideo {

    /**
     * The single instance sits in a static field; the lint warning about static fields holding a
     * context is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static SAGdtVideo m_instance;

    private RewardVideoAD mRewardVideoAD = null;
    private boolean mVideoLoaded = false;
    private boolean mVideoAdComplete = false;
    private String mVideoID;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static SAGdtVideo instance(){
        if(m_instance == null){
            m_instance = new SAGdtVideo();
        }

        return m_instance;
    }

    /**
     * Starts a load only when no ad is held, so a load in flight or an unshown ad is kept.
     */
    void initVideo(String videoID){
        SAGdtCommon.instance().log("SAGdtVideo " + "initVideo " + videoID);
        // The ID is stored even when an ad is already held, so it only takes effect on the load
        // after that ad is shown or fails.
        this.mVideoID = videoID;

        if(mRewardVideoAD == null){
            // A shown ad leaves this flag true, so it is cleared here; otherwise a new ad would
            // count as available before its own onADLoad.
            mVideoLoaded = false;
            // The shared context is cast to Activity, so SAGdtCommon must hold an activity; the
            // listener writes this singleton's fields rather than per-ad state.
            mRewardVideoAD = new RewardVideoAD((Activity) SAGdtCommon.instance().mContext, SAGdtCommon.instance().mAppID, mVideoID, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    SAGdtCommon.instance().log("SAGdtVideo onADLoad");
                    mVideoLoaded = true;
                }

                @Override
                public void onADShow() {
                    SAGdtCommon.instance().log("SAGdtVideo onADShow");
                }

                @Override
                public void onADClick() {
                    SAGdtCommon.instance().log("SAGdtVideo onADClick");
                    SAAdCommon.onAdCallBack("REWARD_VIDEO", "click");
                }

                @Override
                public void onVideoComplete() {
                    SAGdtCommon.instance().log("SAGdtVideo onVideoComplete");
                    // The end of the video and the reward grant each mark the view as complete; if
                    // both fire, the effect is the same.
                    mVideoAdComplete = true;
                }

                @Override
                public void onReward() {
                    SAGdtCommon.instance().log("SAGdtVideo onReward");
                    mVideoAdComplete = true;
                }

                @Override
                public void onADClose() {
                    SAGdtCommon.instance().log("SAGdtVideo onADClose");
                    // The flag is reset in showVideo before each show.
                    if(mVideoAdComplete){
                        SAAdCommon.onAdCallBack("REWARD_VIDEO", "complete");
                    }
                    else{
                        SAAdCommon.onAdCallBack("REWARD_VIDEO", "skip");
                    }
                }

                @Override
                public void onError(AdError adError) {
                    SAGdtCommon.instance().log("SAGdtVideo onError code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                    // Dropping the ad lets the next initVideo start a new load.
                    mRewardVideoAD = null;
                }
            });

            // The answer arrives later through onADLoad or onError; until then isVideoAvailable
            // stays false.
            mRewardVideoAD.loadAD();
        }
    }

    /**
     * Shows the loaded ad once and drops it, so initVideo has to run again before the next show.
     */
    void showVideo(){
        SAGdtCommon.instance().log("SAGdtVideo " + "showVideo");
        // Reset before every show, even one that finds no ad, so a close without onVideoComplete
        // or onReward reports skip.
        mVideoAdComplete = false;

        if(isVideoAvailable()){
            mRewardVideoAD.showAD();
            // The shown ad still calls the listener after the reference is dropped, so its close
            // is still reported.
            mRewardVideoAD = null;
        }
        else{
            SAGdtCommon.instance().log("SAGdtVideo " + "showVideo 请先加载广告");
        }
    }

    /**
     * After showVideo the loaded flag is still true but the ad is null, so this returns false.
     */
    boolean isVideoAvailable(){
        if(mRewardVideoAD != null && mVideoLoaded){
            SAGdtCommon.instance().log("SAGdtVideo " + "isVideoAvailable YES");
            return true;
        }
        else{
            SAGdtCommon.instance().log("SAGdtVideo " + "isVideoAvailable NO");
            return false;
        }
    }
}
