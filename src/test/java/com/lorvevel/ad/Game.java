package com.lorvevel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Plays the game's part in the tests: its activity, its initAd calls and what Unity received. */
final class Game {

    /**
     * Every message to Unity is addressed to this object and method; message() builds the expected
     * text from them.
     */
    static final String OBJECT = "AdManager";
    static final String FUNCTION = "OnAdEvent";
    /**
     * The same length the stub videos play for, so idling this long reaches a video's end.
     */
    static final long VIDEO_MILLIS = 15000;

    private Game() {
    }

    static Activity start() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void initBuad(Activity activity, String bannerId, boolean showSplash) {
        // Network 0 is the one that opens the Pangle splash; the second ID is its splash ID.
        SAAdCommon.initAd(activity, 0, "5001121", "887382975", bannerId, "945139201", "945139202", "945139203",
                showSplash, OBJECT, FUNCTION);
    }

    static void initGdt(Activity activity, boolean showSplash) {
        SAAdCommon.initAd(activity, 1, "1110541021", "8071817321", "2031314301", "6091414582", "9081718243", "",
                showSplash, OBJECT, FUNCTION);
    }

    /** Runs what is due on the main looper after the given time has passed. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void idle() {
        idleFor(0);
    }

    /** Every message sent to Unity so far, as the stand-in logs it. */
    static List<String> received() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    static String message(String adType, String callback) {
        // For example, message("BANNER", "click") gives
        // AdManager.OnAdEvent({"ad_type":"BANNER","callback":"click"}).
        return OBJECT + "." + FUNCTION + "({\"ad_type\":\"" + adType + "\",\"callback\":\"" + callback + "\"})";
    }

    static long count(String adType, String callback) {
        return received().stream().filter(message(adType, callback)::equals).count();
    }

    /** Taps the view that shows the word, as a player would. */
    static void tap(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match and throws IndexOutOfBoundsException when no view shows the word.
        found.get(0).performClick();
    }

    /** The full-screen ad that is open once what is due has run, or null. */
    static Dialog openAd() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that has already been dismissed counts as no ad open.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Shows a ready video, taps it, watches it to its end and closes it, then shows the one loaded
     * next and closes it before its end: Unity gets click, complete, then skip.
     */
    static void watchToTheEndThenSkip(String adType, Runnable show, BooleanSupplier available) {
        assertTrue(available.getAsBoolean());
        show.run();
        Dialog ad = openAd();
        // The shown ad is used up at once, so nothing is available while it is open.
        assertFalse(available.getAsBoolean());
        tap(ad.getWindow().getDecorView(), "Video Ad");
        idleFor(VIDEO_MILLIS);
        ad.dismiss();
        idle();
        // Indexes 0 to 2 rely on no earlier message having been sent to Unity.
        assertEquals(message(adType, "click"), received().get(0));
        assertEquals(message(adType, "complete"), received().get(1));

        show.run();
        ad = openAd();
        // Closes 1000 ms before the end, so the end timer never fires and the close reports skip.
        idleFor(VIDEO_MILLIS - 1000);
        ad.cancel();
        idle();
        assertEquals(message(adType, "skip"), received().get(2));
    }
}
