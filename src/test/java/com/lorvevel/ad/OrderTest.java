package com.lorvevel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvevel.adbuad.SABuadCommon;
import com.lorvevel.adgdt.SAGdtCommon;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Test
    public void eachShowGoesToTheFirstReadyNetworkInInitOrderAndHideReachesEvery() {
        Activity game = Game.start();
        // Pangle comes first but has no banner ID, so GDT's banner is the first ready one.
        Game.initBuad(game, "", false);
        Game.initGdt(game, false);
        Game.idle();
        // With an empty banner ID, Pangle has no banner.
        assertFalse(SABuadCommon.instance().isBannerAvailable());
        SAAdCommon.showBanner(1);
        ViewGroup content = game.findViewById(android.R.id.content);
        FrameLayout gdtBanner = (FrameLayout) content.getChildAt(0);
        assertTrue(gdtBanner.getChildAt(0) instanceof UnifiedBannerView);

        // Pangle set up again with a banner ID: first in order and ready, its banner is shown.
        Game.initBuad(game, "945139200", false);
        Game.idle();
        SAAdCommon.showBanner(0);
        // Each network keeps its own container, so the content now holds two, GDT's first.
        assertEquals(2, content.getChildCount());
        FrameLayout buadBanner = (FrameLayout) content.getChildAt(1);
        // Pangle's banner is not a GDT UnifiedBannerView.
        assertFalse(buadBanner.getChildAt(0) instanceof UnifiedBannerView);
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) buadBanner.getLayoutParams()).gravity);

        SAAdCommon.hideBanner();
        // hideBanner hides every network's banner, not only the last one shown.
        assertEquals(View.INVISIBLE, gdtBanner.getVisibility());
        assertEquals(View.INVISIBLE, buadBanner.getVisibility());

        // Both have an interstitial: Pangle's, first in order, is shown and GDT's is kept.
        SAAdCommon.showInterstitial();
        // The tap reaches the Pangle interstitial that was shown.
        Game.tap(Game.openAd().getWindow().getDecorView(), "Ad");
        assertFalse(SABuadCommon.instance().isInterstitialAvailable());
        assertTrue(SAGdtCommon.instance().isInterstitialAvailable());
        assertEquals(Game.message("INTERSTITIAL", "click"), Game.received().get(0));
    }
}
