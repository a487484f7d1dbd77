/*
 * Shows a splash ad in a dedicated full-screen activity, which SABuadCommon.initSplash starts with
 * the ad ID in its intent. onCreate looks up its layout by name, and initSplash then requests the
 * ad with a 3000 ms load timeout. A load error, a load timeout, a null splash view, a skip, a
 * time-over or a 6-second timer each end in goToMainActivity, which reports close once and
 * finishes the activity. Clicks are reported to SAAdCommon as they happen.
 */
package com.lorvevel.adbuad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lorvevel.ad.SAAdCommon;

import java.util.Timer;
import java.util.TimerTask;

public class SABuadSplashActivity extends Activity {
    public TTSplashAd mTTSplashAd = null;
    public FrameLayout mSplashParentLayout = null;
    public String mSplashID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Resources are found by name in the package of the shared context, so the host app has to
        // ship a layout activity_splash_buad that contains a view with the ID
        // splash_container_buad; getIdentifier returns 0 when a name is not found.
        int splashLayoutID = SABuadCommon.instance().mContext.getResources().getIdentifier("activity_splash_buad", "layout", SABuadCommon.instance().mContext.getPackageName());
        int splashLayoutContainerID = SABuadCommon.instance().mContext.getResources().getIdentifier("splash_container_buad", "id", SABuadCommon.instance().mContext.getPackageName());

        setContentView(splashLayoutID);
        mSplashParentLayout = findViewById(splashLayoutContainerID);
        // Reads the ID that SABuadCommon.initSplash put into the intent.
        mSplashID = getIntent().getStringExtra("SplashID");

        initSplash(mSplashID);
    }

    public void initSplash(String splashID) {
        SABuadCommon.instance().log("SABuadSplashActivity initSplash " + splashID);
        // Only a repeated initSplash on this instance after an ad has loaded takes this branch and
        // closes at once; on the first call from onCreate the ad is still null.
        if(mTTSplashAd != null && mSplashParentLayout != null)
        {
            goToMainActivity();
        } else {

            AdSlot adSlot = new AdSlot.Builder()
                    //广告位id
                    .setCodeId(splashID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();

            // The trailing 3000 is the load timeout in milliseconds; going past it triggers
            // onTimeout.
            SABuadCommon.instance().mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    SABuadCommon.instance().log("SABuadSplashActivity onError message:"+message);
                    goToMainActivity();
                }

                @Override
                public void onTimeout() {
                    SABuadCommon.instance().log("SABuadSplashActivity onTimeout");
                    goToMainActivity();
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {

                    mTTSplashAd = ad;
                    // A null ad only logs and returns, which leaves the activity open.
                    if (mTTSplashAd == null) {
                        SABuadCommon.instance().log("SABuadSplashActivity onSplashAdLoad ad==null");
                        return;
                    }

                    //获取SplashView
                    View view = mTTSplashAd.getSplashView();

                    if (view != null) {
                        // Clears the container first, so that only this splash view is inside it.
                        mSplashParentLayout.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        mSplashParentLayout.addView(view);
                    } else {
                        // Without a view the activity closes, but the listener and timer below are
                        // still set; the finishing check in goToMainActivity absorbs their later
                        // calls.
                        goToMainActivity();
                    }

                    //设置SplashView的交互监听器
                    mTTSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            SABuadCommon.instance().log("SABuadSplashActivity onAdClicked");

                            SAAdCommon.onAdCallBack("SPLASH", "click");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            SABuadCommon.instance().log("SABuadSplashActivity onAdShow");
                        }

                        @Override
                        public void onAdSkip() {
                            SABuadCommon.instance().log("SABuadSplashActivity onAdSkip");
                            goToMainActivity();
                        }

                        @Override
                        public void onAdTimeOver() {
                            SABuadCommon.instance().log("SABuadSplashActivity onAdTimeOver");
                            goToMainActivity();
                        }
                    });

                    // Fallback close after 6 seconds; when skip or time-over already closed the
                    // activity, goToMainActivity finds it finishing and reports nothing more.
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            SABuadCommon.instance().log("SABuadSplashActivity time 6 close");
                            // Runs on the timer thread, not the main thread; cancelling ends that
                            // thread.
                            goToMainActivity();
                            timer.cancel();
                        }
                    };
                    // The 6000 ms count starts when the ad loads, not when it is displayed.
                    timer.schedule(task, 6000);

                }

            }, 3000);

        }
    }
    /**
     * Every exit path comes here; only the first, while the activity is not yet finishing, sends
     * the "SPLASH close" callback.
     */
    private void goToMainActivity(){
        if (isFinishing()) {
            return;
        }
        SAAdCommon.onAdCallBack("SPLASH", "close");
        // finish returns to the activity underneath; no other activity is started here.
        finish();
    }
}
