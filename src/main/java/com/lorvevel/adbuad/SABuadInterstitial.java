/*
 * Loads one interstitial express ad, renders it, and shows it over the current activity,
 * forwarding close and click events to SAAdCommon. initInterstitial sends a request only when no
 * ad is held; the load callback stores the first ad, attaches a listener and starts rendering. A
 * load error or a render failure clears the ad, and showInterstitial uses it up. Availability is
 * therefore simply whether an ad reference is held.
 */
package com.lorvevel.adbuad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorvevel.ad.SAAdCommon;

import java.util.List;

public class SABuadInterstitial {
    private static SABuadInterstitial m_instance = null;

    @SuppressLint("StaticFieldLeak")
    public static SABuadInterstitial instance() {
        if (m_instance == null) {
            m_instance = new SABuadInterstitial();
        }
        return m_instance;
    }

    /**
     * Holds the ID from the latest init call, even when that call sent no request.
     */
    public String mInterstitialID;
    /**
     * Shared with the callbacks; null means there is nothing to show.
     */
    public TTNativeExpressAd mTTNativeExpressAd = null;
    public void initInterstitial(String interstitialID)
    {
        SABuadCommon.instance().log("SABuadInterstitial initInterstitial "+interstitialID);
        mInterstitialID = interstitialID;

        // An ad already held blocks a new request, so calling init again before showing only
        // updates the ID.
        if(mTTNativeExpressAd == null)
        {
            //设置广告请求参数
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mInterstitialID)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(300, 300)
                    .build();

            //加载广告
            SABuadCommon.instance().mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                //广告加载回调
                @Override
                public void onError(int code, String message) {
                    SABuadCommon.instance().log("SABuadInterstitial onError "+code+", "+message);
                    mTTNativeExpressAd = null;
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty result leaves the field unchanged, and no retry is made
                    // here.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }

                    SABuadCommon.instance().log("SABuadInterstitial ads:"+ads.size());
                    // The ad is stored before render completes, so availability can be true while
                    // rendering is still running.
                    mTTNativeExpressAd = ads.get(0);
                    mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {
                            SABuadCommon.instance().log("SABuadInterstitial onAdDismiss 广告关闭");
                            // Dismissal is reported as close; this format has no complete outcome.
                            SAAdCommon.onAdCallBack("INTERSTITIAL", "close");
                        }

                        @Override
                        public void onAdClicked(View view, int type) {
                            SABuadCommon.instance().log("SABuadInterstitial onAdClicked 广告被点击");
                            SAAdCommon.onAdCallBack("INTERSTITIAL", "click");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            SABuadCommon.instance().log("SABuadInterstitial onAdShow 广告展示");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            SABuadCommon.instance().log("SABuadInterstitial onRenderFail "+msg+" code:"+code);
                            // An ad that cannot render is dropped, so it is not reported available.
                            mTTNativeExpressAd = null;
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            SABuadCommon.instance().log("SABuadInterstitial onRenderSuccess 渲染成功");
                        }
                    });
                    // The render result comes back through onRenderSuccess or onRenderFail.
                    mTTNativeExpressAd.render();
                }
            });
        }
    }

    public void showInterstitial()
    {
        SABuadCommon.instance().log("SABuadInterstitial showInterstitial");

        if (mTTNativeExpressAd != null) {
            // Shown on the activity stored in SABuadCommon, which must be the one in front.
            mTTNativeExpressAd.showInteractionExpressAd((Activity)SABuadCommon.instance().mContext);
            // The reference is cleared at once, so a second show before the next init only logs a
            // message.
            mTTNativeExpressAd = null;
        } else {
            SABuadCommon.instance().log("SABuadInterstitial showInterstitial 请先加载广告");
        }
    }

    public boolean isInterstitialAvailable(){

        // Only whether a reference is held is checked here; render completion is not.
        if(mTTNativeExpressAd != null)
        {
            SABuadCommon.instance().log("SABuadInterstitial isInterstitialAvailable YES");
            return true;
        }

        SABuadCommon.instance().log("SABuadInterstitial isInterstitialAvailable NO");
        return false;
    }
}
