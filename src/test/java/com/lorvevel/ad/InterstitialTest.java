/*
 * Checks the Pangle interstitial: it opens in a dialog, is used up once shown, and reports click
 * then close to Unity. A new one becomes available after the looper runs again.
 */
package com.lorvevel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void theInterstitialReportsTapAndCloseThenLoadsAgain() {
        Activity game = Game.start();
        Game.initBuad(game, "945139200", false);
        Game.idle();
        assertTrue(SAAdCommon.isInterstitialAvailable());

        SAAdCommon.showInterstitial();
        Dialog ad = Game.openAd();
        // Showing consumes the ad, so it is unavailable while its dialog is open.
        assertFalse(SAAdCommon.isInterstitialAvailable());

        Game.tap(ad.getWindow().getDecorView(), "Ad");
        ad.dismiss();
        Game.idle();
        assertNull(Game.openAd());
        assertEquals(Game.message("INTERSTITIAL", "click"), Game.received().get(0));
        assertEquals(Game.message("INTERSTITIAL", "close"), Game.received().get(1));

        Game.idle();
        // The interstitial is expected to be available again only after this further idle.
        assertTrue(SAAdCommon.isInterstitialAvailable());
    }
}
