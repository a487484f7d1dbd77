/*
 * Creates one banner view through the ad SDK, places it in a FrameLayout laid over the activity's
 * content, and centers it at the top or bottom, sized to the screen. initBanner builds the view
 * and starts its load. showBanner attaches the container or shows it again, or calls initBanner
 * when no view exists. hideBanner makes the container invisible without removing it. Clicks go to
 * SAAdCommon.onAdCallBack as "BANNER". The view and the container both cast SAGdtCommon's context
 * to Activity, so that context must be an Activity.
 */
package com.lorvevel.adgdt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.lorvevel.ad.SAAdCommon;

public class SAGdtBanner {

    @SuppressLint("StaticFieldLeak")
    private static SAGdtBanner m_instance;

    /**
     * onNoAD sets this to null, which marks the banner unavailable and makes the next showBanner
     * call initBanner again.
     */
    private UnifiedBannerView mUnifiedBannerView = null;
    /**
     * Created once in showBanner and reused by every later call.
     */
    private FrameLayout mBannerParentLayout = null;
    private String mBannerID;

    public static SAGdtBanner instance(){
        if(m_instance == null){
            m_instance = new SAGdtBanner();
        }

        return m_instance;
    }

    void initBanner (String bannerID){
        SAGdtCommon.instance().log("SAGdtBanner " + "initBanner:" + bannerID);
        this.mBannerID = bannerID;

        // A new view is built when either field is null; once both exist, repeat calls only update
        // the stored ID and start no load.
        if(mBannerParentLayout == null || mUnifiedBannerView == null) {
            mUnifiedBannerView = new UnifiedBannerView((Activity) SAGdtCommon.instance().mContext, SAGdtCommon.instance().mAppID, mBannerID, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    SAGdtCommon.instance().log("SAGdtBanner onNoAD code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                    mUnifiedBannerView = null;
                }

                @Override
                public void onADReceive() {
                    SAGdtCommon.instance().log("SAGdtBanner onADReceive");
                }

                @Override
                public void onADExposure() {
                    SAGdtCommon.instance().log("SAGdtBanner onADExposure");
                }

                @Override
                public void onADClosed() {
                    SAGdtCommon.instance().log("SAGdtBanner onADClosed");
                }

                @Override
                public void onADClicked() {
                    SAGdtCommon.instance().log("SAGdtBanner onADClicked");
                    SAAdCommon.onAdCallBack("BANNER", "click");
                }

                @Override
                public void onADLeftApplication() {
                    SAGdtCommon.instance().log("SAGdtBanner onADLeftApplication");
                }

                @Override
                public void onADOpenOverlay() {
                    SAGdtCommon.instance().log("SAGdtBanner onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay() {
                    SAGdtCommon.instance().log("SAGdtBanner onADCloseOverlay");
                }
            });
            // Loading is asynchronous, but the view object exists at once, so isBannerAvailable
            // returns true before any ad is received.
            mUnifiedBannerView.loadAD();
        }
    }

    void showBanner (int bannerPostion){
        SAGdtCommon.instance().log("SAGdtBanner " + "showBanner");

        if(mUnifiedBannerView != null){
            // The container is created and attached to the activity only once; later calls move
            // it, put a newly loaded view in it and make it visible again.
            if(mBannerParentLayout == null){
                Activity activity = (Activity) SAGdtCommon.instance().mContext;
                mBannerParentLayout = new FrameLayout(activity);
                activity.addContentView(mBannerParentLayout, getUnifiedBannerLayoutParams(bannerPostion));
                mBannerParentLayout.removeAllViews();
                mBannerParentLayout.addView(mUnifiedBannerView, getUnifiedBannerLayoutParams(bannerPostion));
            }
            else{
                // A view loaded after a failed one replaces it in the container.
                if(mUnifiedBannerView.getParent() != mBannerParentLayout){
                    mBannerParentLayout.removeAllViews();
                    mBannerParentLayout.addView(mUnifiedBannerView, getUnifiedBannerLayoutParams(bannerPostion));
                }
                // Params are recomputed on each show, so any change of position or orientation
                // since the last show is applied.
                mBannerParentLayout.setLayoutParams(getUnifiedBannerLayoutParams(bannerPostion));
                mBannerParentLayout.setVisibility(View.VISIBLE);
            }
        }
        else{
            // Without a view this call only starts a new load; the banner appears on a later
            // showBanner call.
            initBanner(mBannerID);
        }
    }

    void hideBanner(){
        SAGdtCommon.instance().log("SAGdtBanner " + "hideBanner");
        if(mBannerParentLayout != null && mUnifiedBannerView != null) {
            if(mBannerParentLayout.getVisibility() == View.VISIBLE){
                // INVISIBLE keeps the container attached and holding its space, so the next
                // showBanner only has to make it visible again.
                mBannerParentLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    boolean isBannerAvailable(){
        if(mUnifiedBannerView != null){
            SAGdtCommon.instance().log("SAGdtBanner " + "isBannerAvailable");
            return true;
        }
        else{
            SAGdtCommon.instance().log("SAGdtBanner " + "isBannerAvailable No");
            return false;
        }
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(int bannerPostion) {
        Activity activity = (Activity) SAGdtCommon.instance().mContext;
        int width = 0;
        int height = 0;
        // Only portrait and landscape set a size; any other orientation value leaves width and
        // height at 0.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏时适配宽度，同时竖屏的小banner高度过小，调整一下适配360*56
            Point outPoint = new Point();
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getSize(outPoint);
            width = outPoint.x;
            // Example: a display 1080 px wide gives width 1080 and height (int)(1080 / 6.4) = 168.
            height = (int) (width / 6.4);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时固定为320*50
            width = dp2px(activity, 320);
            // With density 3.0, dp2px turns 320 dp into 960 px and 50 dp into 150 px.
            height = dp2px(activity, 50);
        }

        // 位置为0时贴在顶部居中，否则贴在底部居中
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(width, height);
        if ( bannerPostion == 0) {
            layout.gravity = Gravity.CENTER | Gravity.TOP;
        } else {
            layout.gravity = Gravity.CENTER | Gravity.BOTTOM;
        }
        return layout;
    }

    private static int dp2px(Activity activity, float dpValue) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: at
        // density 2.75, 50 dp is 137.5 + 0.5, which gives 138.
        return (int) (dpValue * density + 0.5f);
    }
}
