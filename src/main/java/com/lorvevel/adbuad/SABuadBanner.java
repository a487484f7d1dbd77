/*
 * Loads one banner express ad, keeps the view it renders, and places that view over the current
 * activity at the top or bottom of the screen. initBanner sends the request, the load callback
 * stores the ad, and the render callback stores the view. showBanner attaches the view only once
 * both exist; otherwise it calls initBanner again. The container is rebuilt whenever the shared
 * context in SABuadCommon names a different activity, and hideBanner only changes its visibility.
 * The size follows the screen width in portrait and the screen height in landscape, with a 6.4:1
 * width-to-height ratio.
 */
package com.lorvevel.adbuad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorvevel.ad.SAAdCommon;

import java.util.List;

public class SABuadBanner {
    /**
     * Created on the first instance() call and kept for the rest of the process; creation has no
     * locking.
     */
    private static SABuadBanner m_instance = null;

    @SuppressLint("StaticFieldLeak")
    public static SABuadBanner instance() {
        if (m_instance == null) {
            m_instance = new SABuadBanner();
        }
        return m_instance;
    }

    /**
     * Set by the load callback and cleared on a load error, so a null here makes showBanner
     * request again.
     */
    private TTNativeExpressAd mTTNativeExpressAd = null;
    private FrameLayout mBannerParentLayout = null;
    /**
     * Set only in onRenderSuccess; showBanner needs both this view and the ad before it shows
     * anything.
     */
    private View mBannerView = null;
    /**
     * Kept so that showBanner can retry the load with the same ID.
     */
    private String mBannerID;

    void initBanner(final String bannerID) {
        SABuadCommon.instance().log("SABuadBanner initBanner:"+bannerID);
        mBannerID = bannerID;

        // A new request goes out only while no ad is held or no container exists yet; otherwise a
        // call here just updates the stored ID.
        if (mBannerParentLayout == null || mTTNativeExpressAd == null) {
            Activity activity = (Activity) SABuadCommon.instance().mContext;
            //获取手机屏幕尺寸
            Point outSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(outSize);

            //根据手机屏幕尺寸和界面大小适配布局
            int width = 0, height = 0;
            // Example in portrait: a screen 1080 px wide at density 3.0 gives 360 dp, and a height
            // of 360 / 6.4 = 56.25, truncated to 56. Any orientation other than portrait or
            // landscape leaves both values at 0.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = SABuadBanner.px2dp(activity, outSize.x);
                height = (int) (width / 6.4);
            } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                width = SABuadBanner.px2dp(activity, outSize.y);
                height = (int) (width / 6.4);
            }

            //设置广告请求参数
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mBannerID)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(640, 66)
                    .build();

            //加载广告
            SABuadCommon.instance().mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                //广告加载回调
                @Override
                public void onError(int code, String message) {
                    SABuadCommon.instance().log("SABuadBanner onError "+code+", "+message);
                    mTTNativeExpressAd = null;
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty list leaves every field as it was and logs nothing.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }

                    SABuadCommon.instance().log("SABuadBanner ads:"+ads.size());

                    // Only the first ad is used, which matches the request count of 1.
                    mTTNativeExpressAd = ads.get(0);

                    // Rotation interval in milliseconds: 30 * 1000 = 30 s.
                    mTTNativeExpressAd.setSlideIntervalTime(30 * 1000);
                    mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            SABuadCommon.instance().log("SABuadBanner onAdClicked 广告被点击");
                            // A click is the only banner event forwarded to the shared SAAdCommon
                            // callback.
                            SAAdCommon.onAdCallBack("BANNER", "click");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            SABuadCommon.instance().log("SABuadBanner onAdShow 广告展示");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            SABuadCommon.instance().log("SABuadBanner onRenderFail");
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            SABuadCommon.instance().log("SABuadBanner onRenderSuccess");
                            mBannerView = view;
                        }
                    });

                    // The result arrives through onRenderSuccess or onRenderFail; a failure leaves
                    // mBannerView unchanged.
                    mTTNativeExpressAd.render();
                }
            });
        }
    }

    void showBanner(int gravity)
    {
        SABuadCommon.instance().log("SABuadBanner showBanner");

        // Both the ad and its view are required, so a call made before rendering succeeds issues a
        // fresh load and shows nothing.
        if (mTTNativeExpressAd == null || mBannerView == null)
        {
            initBanner(mBannerID);
        }
        else{
            // Comparing contexts detects an activity switch, because the container belongs to the
            // activity that created it.
            if(mBannerParentLayout == null || mBannerParentLayout.getContext() != SABuadCommon.instance().mContext){
                Activity activity = (Activity) SABuadCommon.instance().mContext;
                // Releases the view from the container of an earlier activity before it moves.
                if(mBannerParentLayout != null){
                    mBannerParentLayout.removeAllViews();
                }
                mBannerParentLayout = new FrameLayout(activity);
                // The container is created and attached once per activity; later calls just move
                // it and show it again.
                activity.addContentView(mBannerParentLayout, getUnifiedBannerLayoutParams(gravity));

                mBannerParentLayout.removeAllViews();
                mBannerParentLayout.addView(mBannerView);
            }else{
                // In the same activity only the position and visibility change, which undoes
                // hideBanner.
                mBannerParentLayout.setLayoutParams(getUnifiedBannerLayoutParams(gravity));
                mBannerParentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    void hideBanner()
    {
        SABuadCommon.instance().log("SABuadBanner hideBanner");

        if (mBannerParentLayout == null || mTTNativeExpressAd == null)
        {
            return;
        }
        // INVISIBLE keeps the container attached and sized, so showBanner can reveal it again
        // without adding the view a second time.
        if (mBannerParentLayout.getVisibility() == View.VISIBLE)
        {
            mBannerParentLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Returns false only when both the ad and its view are null; either one on its own counts as
     * available.
     */
    boolean isBannerAvailable() {
        if (mTTNativeExpressAd == null && mBannerView == null)
        {
            SABuadCommon.instance().log("SABuadBanner isBannerAvailable No");
            return false;
        }else
        {
            SABuadCommon.instance().log("SABuadBanner isBannerAvailable");
            return true;
        }
    }

    /**
     * Uses the same sizing as initBanner, but in raw pixels for the layout: a portrait screen 1080
     * px wide gives 1080 x 168 (1080 / 6.4 = 168.75, truncated).
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(int gravity) {
        Activity activity = (Activity) SABuadCommon.instance().mContext;
        //获取手机屏幕尺寸
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        //根据手机屏幕尺寸和界面大小适配布局
        int width = 0, height = 0;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = outSize.x;
            height = (int) (width / 6.4);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = outSize.y;
            height = (int) (width / 6.4);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;
        layoutParams.height = height;

        // A gravity of 0 means top; any other value means bottom.
        if (gravity == 0) {
            //设置广告出现的位置为屏幕顶端
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        } else {
            //设置广告出现的位置为屏幕底部
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        }
        return layoutParams;
    }

    private static int dp2px(Activity activity, float dpValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        // The inverse of px2dp, with the same rounding.
        return (int) (dpValue * scale + 0.5f);
    }

    private static int px2dp(Activity activity, float pxValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        // Divides by the density and adds 0.5 before truncating, which rounds positive values to
        // the nearest dp: 1080 / 3.0 + 0.5 = 360.5, which becomes 360.
        return (int) (pxValue / scale + 0.5f);
    }
}
