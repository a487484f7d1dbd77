/*
 * Unity messages must use the object and function names from the latest initAd, in the form
 * Object.Function(json), and none are sent while either name is empty; the version string is also
 * checked.
 */
package com.lorvevel.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void eventsGoToTheNamesOfTheLastInitAdAndNowhereWhileOneIsEmpty() {
        Activity game = Game.start();
        Game.initBuad(game, "945139200", false);
        Game.idle();
        SAAdCommon.showBanner(0);
        View banner = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);

        Game.tap(banner, "Ad");
        assertEquals("AdManager.OnAdEvent({\"ad_type\":\"BANNER\",\"callback\":\"click\"})", Game.received().get(0));

        // Re-initialising with GDT and empty ad IDs only changes the names here; the banner shown
        // earlier keeps reporting.
        SAAdCommon.initAd(game, 1, "1110541021", "", "", "", "", "", false, "Shop", "OnShopAd");
        Game.tap(banner, "Ad");
        assertEquals("Shop.OnShopAd({\"ad_type\":\"BANNER\",\"callback\":\"click\"})", Game.received().get(1));

        SAAdCommon.initAd(game, 1, "1110541021", "", "", "", "", "", false, "Shop", "");
        Game.tap(banner, "Ad");
        SAAdCommon.initAd(game, 1, "1110541021", "", "", "", "", "", false, "", "OnShopAd");
        Game.tap(banner, "Ad");
        // Neither tap with an empty name added a message, so only the two earlier ones exist.
        assertEquals(2, Game.received().size());
    }

    @Test
    public void theVersionIsSaadAndroid30() {
        assertEquals("saad-android-3.0", new SAAdCommon().getSAAdVersion());
    }
}
