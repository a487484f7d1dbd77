/*
 * When the shown GDT banner's own reload fails offline, the banner reports unavailable. A fresh
 * load once back online puts a new banner view into the same container in its place.
 */
package com.lorvevel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtBannerTest {

    @Test
    public void aBannerThatFailsToRefreshIsReplacedByTheOneLoadedNext() {
        Activity game = Game.start();
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored after going offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Game.initGdt(game, false);
        Game.idle();
        SAAdCommon.showBanner(0);
        FrameLayout banner = (FrameLayout) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // The GDT banner view is the container's first child; it is kept for comparison with its
        // replacement.
        UnifiedBannerView first = (UnifiedBannerView) banner.getChildAt(0);

        // The shown banner's own refresh fails offline; back online the game loads and shows again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        first.loadAD();
        Game.idle();
        // A failed refresh of the shown banner makes SAAdCommon report no banner.
        assertFalse(SAAdCommon.isBannerAvailable());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        SAAdCommon.initBanner();
        Game.idle();
        SAAdCommon.showBanner(0);
        assertEquals(1, banner.getChildCount());
        // The container holds exactly one view and it is not the old one, so the old view was
        // replaced rather than kept beside the new one.
        assertNotSame(first, banner.getChildAt(0));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
