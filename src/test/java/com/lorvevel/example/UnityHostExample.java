/*
 * Walks through a whole game session as a Unity host would. Both networks are set up and
 * availability is printed. A banner, an interstitial, a rewarded video and a full-screen video are
 * then shown and closed before the banner is hidden. Each step first prints the Unity messages
 * logged since the previous step. Time moves on the main looper's clock, so loads, countdowns and
 * videos finish without real waiting.
 */
package com.lorvevel.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.lorvevel.ad.SAAdCommon;
import com.lorvevel.adbuad.SABuadSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * Does Unity's part, under Robolectric: the player's activity and the game's C# script calling
 * SAAdCommon, as AndroidJavaClass would, and a player closing the ads. It prints each step and
 * every message Unity receives. Run it with: mvn -B -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * Index of the next Unity log entry to print, kept across steps so each message prints once.
     */
    private int mPrinted = 0;

    @Test
    public void playTheGame() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();

        step("initAd Pangle with its splash, then GDT");
        SAAdCommon.initAd(player, 0, "5001121", "887382975", "945139200", "945139201", "945139202", "945139203",
                true, "AdManager", "OnAdEvent");
        // The splash activity that initAd started is built by hand, since Robolectric does not
        // launch it.
        Robolectric.buildActivity(SABuadSplashActivity.class, shadowOf(player).getNextStartedActivity()).setup();
        SAAdCommon.initAd(player, 1, "1110541021", "", "2031314301", "6091414582", "9081718243", "",
                false, "AdManager", "OnAdEvent");
        // 6000 ms passes the 5000 ms splash countdown and answers the pending loads.
        pass(6000);

        step("isBannerAvailable " + SAAdCommon.isBannerAvailable() + ", isInterstitialAvailable "
                + SAAdCommon.isInterstitialAvailable() + ", isVideoAvailable " + SAAdCommon.isVideoAvailable()
                + ", isFullVideoAvailable " + SAAdCommon.isFullVideoAvailable());
        SAAdCommon.showBanner(1);

        step("showInterstitial, closed by the player");
        SAAdCommon.showInterstitial();
        pass(2000);
        close();

        step("showVideo, watched to the end and closed");
        SAAdCommon.showVideo();
        // 16000 ms is past the 15000 ms video length, so the close counts as watched to the end.
        pass(16000);
        close();

        step("showFullVideo, watched to the end and closed");
        SAAdCommon.showFullVideo(player);
        pass(16000);
        close();

        step("hideBanner");
        SAAdCommon.hideBanner();
        step("done");
    }

    /** Prints what Unity received since the last step, then the next step. */
    private void step(String next) {
        List<ShadowLog.LogItem> received = ShadowLog.getLogsForTag("Unity");
        for (; mPrinted < received.size(); mPrinted++) {
            System.out.println("  Unity received " + received.get(mPrinted).msg);
        }
        System.out.println("Game: " + next);
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void close() {
        // The latest dialog is the ad just shown; if no dialog was ever shown this is null.
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.dismiss();
        pass(0);
    }
}
