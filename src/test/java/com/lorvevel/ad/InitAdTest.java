/*
 * Checks that initAd for each network starts that network's splash activity, carrying its splash
 * ID in the SplashID extra. Once the main looper runs, every format of both networks is expected
 * to be available.
 */
package com.lorvevel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvevel.adbuad.SABuadCommon;
import com.lorvevel.adbuad.SABuadSplashActivity;
import com.lorvevel.adgdt.SAGdtCommon;
import com.lorvevel.adgdt.SAGdtSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitAdTest {

    @Test
    public void initAdStartsEachNetworkLoadsEveryFormatAndOpensTheSplash() {
        Activity game = Game.start();
        // With showSplash true the game activity starts the splash; the test reads that intent
        // without launching it.
        Game.initBuad(game, "945139200", true);
        Intent buadSplash = shadowOf(game).getNextStartedActivity();
        assertEquals(SABuadSplashActivity.class.getName(), buadSplash.getComponent().getClassName());
        assertEquals("887382975", buadSplash.getStringExtra("SplashID"));

        Game.initGdt(game, true);
        Intent gdtSplash = shadowOf(game).getNextStartedActivity();
        assertEquals(SAGdtSplashActivity.class.getName(), gdtSplash.getComponent().getClassName());
        assertEquals("8071817321", gdtSplash.getStringExtra("SplashID"));

        // The ads answer later, on the main thread.
        assertFalse(SAAdCommon.isVideoAvailable());
        Game.idle();

        // Each network's singleton is asked directly, so one network's ad cannot stand in for the
        // other's.
        SABuadCommon buad = SABuadCommon.instance();
        assertTrue(buad.isBannerAvailable());
        assertTrue(buad.isInterstitialAvailable());
        assertTrue(buad.isVideoAvailable());
        assertTrue(buad.isFullVideoAvailable());
        SAGdtCommon gdt = SAGdtCommon.instance();
        assertTrue(gdt.isBannerAvailable());
        assertTrue(gdt.isInterstitialAvailable());
        assertTrue(gdt.isVideoAvailable());
        // Full video is checked through SAAdCommon, not through the GDT singleton.
        assertTrue(SAAdCommon.isFullVideoAvailable());
    }
}
