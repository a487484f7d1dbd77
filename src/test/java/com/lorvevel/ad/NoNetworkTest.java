/*
 * Checks behaviour offline and back online. Offline, loads fail, the Pangle splash closes by
 * itself and reports close, and shows with nothing loaded open nothing. Back online, a
 * rewarded-video show uses Pangle first, then falls to GDT once Pangle's reload has failed.
 */
package com.lorvevel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvevel.adbuad.SABuadCommon;
import com.lorvevel.adbuad.SABuadSplashActivity;
import com.lorvevel.adgdt.SAGdtCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest {

    @Test
    public void withoutANetworkLoadsFailTheSplashClosesAndShowsFallToAReadyNetwork() {
        Activity game = Game.start();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The online network info is saved before going offline so it can be restored later.
        NetworkInfo online = ((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);

        Game.initBuad(game, "945139200", true);
        SABuadSplashActivity splash = Robolectric.buildActivity(SABuadSplashActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        Game.idle();
        // The splash finishes without any tap because its load failed.
        assertTrue(splash.isFinishing());
        assertEquals(Game.message("SPLASH", "close"), Game.received().get(0));
        Game.idle();
        assertFalse(SAAdCommon.isInterstitialAvailable());
        assertFalse(SAAdCommon.isVideoAvailable());
        SAAdCommon.showInterstitial();
        // A show with nothing loaded opens no dialog.
        assertNull(Game.openAd());

        // Back online both networks load; Pangle's video is shown and fails to reload offline.
        network.setActiveNetworkInfo(online);
        Game.initGdt(game, false);
        Game.idle();
        SAAdCommon.showVideo();
        // Going offline before the dialog closes makes Pangle's reload fail.
        network.setActiveNetworkInfo(null);
        Game.openAd().dismiss();
        Game.idle();
        assertFalse(SABuadCommon.instance().isVideoAvailable());
        assertTrue(SAGdtCommon.instance().isVideoAvailable());

        network.setActiveNetworkInfo(online);
        // Pangle now has no video, so this show goes to GDT, whose ad is consumed when shown.
        SAAdCommon.showVideo();
        assertFalse(SAGdtCommon.instance().isVideoAvailable());
        Game.openAd().dismiss();
        Game.idle();
        // The third message is GDT's skip, since its dialog closed before the video ended.
        assertEquals(Game.message("REWARD_VIDEO", "skip"), Game.received().get(2));
    }
}
