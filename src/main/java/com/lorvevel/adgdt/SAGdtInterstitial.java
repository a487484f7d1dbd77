/*
 * Loads and shows one interstitial ad through the ad SDK, reporting clicks and closes to
 * SAAdCommon.onAdCallBack as "INTERSTITIAL". initInterstitial creates or reloads the ad object,
 * isInterstitialAvailable reports whether one is held, and showInterstitial shows it and drops the
 * reference, so the next show needs another init. The ad object and the stored ID together decide
 * whether the next init reloads the object or builds a new one.
 */
package com.lorvevel.adgdt;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.lorvevel.ad.SAAdCommon;

public class SAGdtInterstitial {

    @SuppressLint("StaticFieldLeak")
    private static SAGdtInterstitial m_instance;

    /**
     * Non-null from construction until onNoAD or showInterstitial clears it; availability is only
     * this null check, so it reads true while a load is still pending.
     */
    private UnifiedInterstitialAD mUnifiedInterstitialAD = null;
    /**
     * Assigned after the branch, so the reuse check compares against the ID from the previous
     * call.
     */
    private String mInterstitialID;

    public static SAGdtInterstitial instance(){
        if(m_instance == null){
            m_instance = new SAGdtInterstitial();
        }

        return m_instance;
    }

    void initInterstitial(final String interstitialID){
        SAGdtCommon.instance().log("SAGdtInterstitial "+"onInitInterstitial:" + interstitialID);

        // Reuses an existing ad object of the same ID by reloading it instead of creating a new
        // one.
        if(mUnifiedInterstitialAD != null && interstitialID.equals(mInterstitialID)){
            mUnifiedInterstitialAD.loadAD();
        }
        else {
            // The context is cast to Activity, so SAGdtCommon must hold an Activity here.
            mUnifiedInterstitialAD = new UnifiedInterstitialAD((Activity) SAGdtCommon.instance().mContext, SAGdtCommon.instance().mAppID, interstitialID, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    SAGdtCommon.instance().log("SAGdtInterstitial onADReceive");
                }

                @Override
                public void onVideoCached() {
                    SAGdtCommon.instance().log("SAGdtInterstitial onVideoCached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    SAGdtCommon.instance().log("SAGdtInterstitial onNoAD code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                    // Nulling makes the next initInterstitial build a new object instead of
                    // reloading the one that failed.
                    mUnifiedInterstitialAD = null;
                }

                @Override
                public void onADOpened() {
                    SAGdtCommon.instance().log("SAGdtInterstitial onADOpened");
                }

                @Override
                public void onADExposure() {
                    SAGdtCommon.instance().log("SAGdtInterstitial onADExposure");
                }

                @Override
                public void onADClicked() {
                    SAGdtCommon.instance().log("SAGdtInterstitial onADClicked");
                    SAAdCommon.onAdCallBack("INTERSTITIAL", "click");
                }

                @Override
                public void onADLeftApplication() {
                    SAGdtCommon.instance().log("SAGdtInterstitial onADLeftApplication");
                }

                @Override
                public void onADClosed() {
                    SAGdtCommon.instance().log("SAGdtInterstitial onADClosed");
                    SAAdCommon.onAdCallBack("INTERSTITIAL", "close");
                }
            });

            mUnifiedInterstitialAD.loadAD();
        }
        this.mInterstitialID = interstitialID;
    }

    void showInterstitial(){
        SAGdtCommon.instance().log("SAGdtInterstitial "+"onShowInterstitial");

        if(mUnifiedInterstitialAD != null) {
            mUnifiedInterstitialAD.show();
            // Example: init("A"), show, then init("A") again builds a new object, because the
            // reference is null even though the stored ID still matches.
            mUnifiedInterstitialAD = null;
        }
        else{
            SAGdtCommon.instance().log("SAGdtInterstitial "+"onShowInterstitial 请先加载广告");
        }
    }

    boolean isInterstitialAvailable(){
        SAGdtCommon.instance().log("SAGdtInterstitial "+"isInterstitialAvailable");

        if (mUnifiedInterstitialAD != null){
            SAGdtCommon.instance().log("SAGdtInterstitial "+"isInterstitialAvailable YES");
            return true;
        }
        else{
            SAGdtCommon.instance().log("SAGdtInterstitial "+"isInterstitialAvailable NO");
            return false;
        }
    }
}
