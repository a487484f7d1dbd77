/*
 * Follows one banner through its life: shown at the top, a tap reported to Unity, hidden, shown at
 * the bottom, then moved into a recreated activity.
 */
package com.lorvevel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void theBannerShowsAtTopOrBottomHidesAndReportsATap() {
        Activity game = Game.start();
        Game.initBuad(game, "945139200", false);
        Game.idle();
        assertTrue(SAAdCommon.isBannerAvailable());

        SAAdCommon.showBanner(0);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner container is expected as the first child of the activity's content view.
        FrameLayout banner = (FrameLayout) content.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // The tap is the first message Unity receives, so index 0 holds the click.
        Game.tap(banner, "Ad");
        assertEquals(Game.message("BANNER", "click"), Game.received().get(0));

        SAAdCommon.hideBanner();
        // Hiding only makes the container invisible, and the same container is shown again next.
        assertEquals(View.INVISIBLE, banner.getVisibility());

        SAAdCommon.showBanner(game, 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // The game's activity is recreated: the banner moves into the new one.
        Activity again = Game.start();
        SAAdCommon.showBanner(again, 0);
        FrameLayout moved = (FrameLayout) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, moved.getVisibility());
        assertEquals(1, moved.getChildCount());
        // The ad view has left the old container: the new container holds it and the old one is
        // empty.
        assertEquals(0, banner.getChildCount());
    }
}
