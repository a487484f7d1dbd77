/*
 * Checks the Pangle splash: its ad lands in the splash activity's container, and a tap reports a
 * click without closing. Skip closes it with a single close report, and the later fallback adds no
 * second one.
 */
package com.lorvevel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lorvevel.adbuad.SABuadSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuadSplashTest {

    @Test
    public void theSplashShowsInItsContainerAndClosesOnceWhenSkipped() throws InterruptedException {
        Activity game = Game.start();
        Game.initBuad(game, "945139200", true);
        // Robolectric does not launch started activities, so the splash activity is built from the
        // intent that initAd started.
        SABuadSplashActivity splash = Robolectric.buildActivity(SABuadSplashActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        Game.idle();
        assertEquals(1, splash.mSplashParentLayout.getChildCount());

        Game.tap(splash.mSplashParentLayout, "Splash Ad");
        assertEquals(1, Game.count("SPLASH", "click"));
        assertFalse(splash.isFinishing());

        Game.tap(splash.mSplashParentLayout, "Skip");
        assertTrue(splash.isFinishing());
        assertEquals(1, Game.count("SPLASH", "close"));

        // The 6-second fallback runs on a timer thread in real time; it must not close again.
        Thread.sleep(6500);
        // After the real-time wait, due main-looper tasks are run as well, so a second close would
        // be counted.
        Game.idleFor(6500);
        assertEquals(1, Game.count("SPLASH", "close"));
    }
}
