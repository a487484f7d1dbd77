/*
 * Full-screen activity that fetches and shows one splash ad; SAGdtCommon.initSplash starts it with
 * the ad ID in the "SplashID" extra. onCreate hides the title and status bar, inflates a layout
 * found by name, and calls initSplash, which creates the ad once and draws it into the container.
 * Dismissal and a failed load both report "close" to SAAdCommon.onAdCallBack as "SPLASH" and
 * finish the activity. The permission methods ask for phone state, storage and location with
 * request code 1024 and send the user to the app's settings page if any is denied.
 */
package com.lorvevel.adgdt;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.lorvevel.ad.SAAdCommon;

import java.util.ArrayList;
import java.util.List;

public class SAGdtSplashActivity extends Activity {

    private SplashAD mSplashAD = null;
    /**
     * Filled from the container ID found at runtime; fetchAndShowIn draws the ad into it.
     */
    public FrameLayout mSplashParentLayout = null;
    public String mSplashID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载开屏广告时隐藏状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout and container are looked up by name at runtime; if either resource is
        // missing, the ID is 0 and setContentView fails or the ad gets no container.
        int resourcesId = SAGdtCommon.instance().mContext.getResources().getIdentifier("activity_splash_gdt", "layout", SAGdtCommon.instance().mContext.getPackageName());
        int containerId = SAGdtCommon.instance().mContext.getResources().getIdentifier("splash_container_gdt", "id", SAGdtCommon.instance().mContext.getPackageName());
        setContentView(resourcesId);
        mSplashParentLayout = findViewById(containerId);
        mSplashID = getIntent().getStringExtra("SplashID");

        initSplash(mSplashID);
    }

    public void initSplash(String splashID){
        SAGdtCommon.instance().log("initSplash "  + splashID);
        mSplashID = splashID;

        // The guard turns repeat calls, such as one from the permission result, into no-ops once
        // an ad object exists.
        if(mSplashAD == null) {
            mSplashAD = new SplashAD(this, SAGdtCommon.instance().mAppID, mSplashID, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    SAGdtCommon.instance().log("SAGdtSplash onADDismissed");
                    goToMainActivity();
                }

                @Override
                public void onNoAD(AdError adError) {
                    SAGdtCommon.instance().log("SAGdtSplash onNoAD code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                    goToMainActivity();
                }

                @Override
                public void onADPresent() {
                    SAGdtCommon.instance().log("SAGdtSplash onADPresent");
                }

                @Override
                public void onADClicked() {
                    SAGdtCommon.instance().log("SAGdtSplash onADClicked");
                    SAAdCommon.onAdCallBack("SPLASH", "click");
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    SAGdtCommon.instance().log("SAGdtSplash onADTick");
                }

                @Override
                public void onADExposure() {
                    SAGdtCommon.instance().log("SAGdtSplash onADExposure");
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    SAGdtCommon.instance().log("SAGdtSplash onADLoaded");
                }
            }, 0);

            // One call both loads the ad and displays it in the container.
            mSplashAD.fetchAndShowIn(mSplashParentLayout);
        }
    }

    private void goToMainActivity() {
        // The splash reports "close" only here, and both dismissal and load failure reach this
        // method.
        SAAdCommon.onAdCallBack("SPLASH", "close");
        this.finish();
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted; with none missing the splash starts at
        // once, otherwise all missing ones are requested in one call with code 1024.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (lackedPermission.size() == 0) {
            //说明开了所有权限；
            initSplash(mSplashID);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty results array returns true, since the loop then finds no denial.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code also falls to the else branch, which shows the toast and opens
        // the settings page.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            initSplash(mSplashID);
        } else {
            //如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            // The activity finishes after opening settings, so the splash is not retried when the
            // user comes back.
            finish();
        }
    }


}
