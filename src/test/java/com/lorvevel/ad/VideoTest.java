/*
 * Runs the watch-then-skip check on the Pangle rewarded video, with only Pangle set up, after its
 * loads are answered, and shown through the overload that takes the activity.
 */
package com.lorvevel.ad;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void aPangleRewardedVideoClosedAfterItsEndCompletesAndOneClosedBeforeIsSkipped() {
        Activity game = Game.start();
        Game.initBuad(game, "945139200", false);
        Game.idle();
        Game.watchToTheEndThenSkip("REWARD_VIDEO", () -> SAAdCommon.showVideo(game), SAAdCommon::isVideoAvailable);
    }
}
