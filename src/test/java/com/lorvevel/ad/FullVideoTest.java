/*
 * Runs the shared watch-then-skip check on the full-screen video, with both networks set up
 * (Pangle first) and their loads answered on the main looper.
 */
package com.lorvevel.ad;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullVideoTest {

    @Test
    public void aFullScreenVideoClosedAfterItsEndCompletesAndOneClosedBeforeIsSkipped() {
        Activity game = Game.start();
        Game.initBuad(game, "945139200", false);
        Game.initGdt(game, false);
        Game.idle();
        Game.watchToTheEndThenSkip("FULL_VIDEO", SAAdCommon::showFullVideo, SAAdCommon::isFullVideoAvailable);
    }
}
