/*
 * Checks the GDT splash: its ad fills the container and a tap reports a click. The splash closes
 * by itself when its countdown ends and reports close only once.
 */
package com.lorvevel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lorvevel.adgdt.SAGdtSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtSplashTest {

    @Test
    public void theSplashShowsInItsContainerAndClosesOnceWhenTimeIsOver() {
        Activity game = Game.start();
        Game.initGdt(game, true);
        SAGdtSplashActivity splash = Robolectric.buildActivity(SAGdtSplashActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        Game.idle();
        assertEquals(1, splash.mSplashParentLayout.getChildCount());

        Game.tap(splash.mSplashParentLayout, "Splash Ad");
        assertEquals(1, Game.count("SPLASH", "click"));

        Game.idleFor(4000);
        // The countdown is 5000 ms on the looper clock: at 4000 ms the splash is still open, and
        // at 5000 ms it is finishing.
        assertFalse(splash.isFinishing());
        Game.idleFor(1000);
        assertTrue(splash.isFinishing());
        // Ten more seconds pass so that any late second close would be counted.
        Game.idleFor(10000);
        assertEquals(1, Game.count("SPLASH", "close"));
    }
}
