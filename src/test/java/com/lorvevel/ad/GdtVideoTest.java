/*
 * Runs the watch-then-skip check on the GDT rewarded video, with GDT the only network set up.
 */
package com.lorvevel.ad;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtVideoTest {

    @Test
    public void aGdtRewardedVideoClosedAfterItsEndCompletesAndOneClosedBeforeIsSkipped() {
        Activity game = Game.start();
        Game.initGdt(game, false);
        // Loads are answered on the main looper, so nothing is available before it runs.
        assertFalse(SAAdCommon.isVideoAvailable());
        Game.idle();
        Game.watchToTheEndThenSkip("REWARD_VIDEO", SAAdCommon::showVideo, SAAdCommon::isVideoAvailable);
    }
}
