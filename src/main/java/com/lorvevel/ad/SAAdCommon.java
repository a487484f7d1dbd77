/*
 * Routes ad requests from a Unity game to one or two ad network helpers, SABuadCommon and
 * SAGdtCommon, through static state that every method shares. initAd must be called first for each
 * network. It stores that network's placement IDs, the activity and the Unity callback target,
 * appends the network type to mShowOrder, and then has every recorded network load all four ad
 * formats. Each show call walks mShowOrder on the UI thread and displays the format from the first
 * network that reports it ready, while each availability query answers whether any network has it.
 * Ad events come back through onAdCallBack, which reloads all formats after a skip, complete or
 * close and forwards the event to Unity as JSON.
 */
package com.lorvevel.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.lorvevel.adbuad.SABuadCommon;
import com.lorvevel.adgdt.SAGdtCommon;
import com.unity3d.player.UnityPlayer;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class SAAdCommon {

    /**
     * Codes for the nType argument of initAd; any other value is still appended to mShowOrder but
     * matches no branch, so every loop skips it.
     */
    private static final int TYPE_BUAD = 0;
    private static final int TYPE_GDT = 1;

    /**
     * Set by each initAd call and used to post show and hide work to the UI thread; it stays null
     * until initAd runs, so calling a show or hide method earlier throws a NullPointerException.
     */
    private static Activity mActivity;
    // Ad network types in the order they were initialised; the first available one is shown
    private static Vector mShowOrder = new Vector();

    /**
     * Placement IDs for the Buad network, overwritten by each initAd call with TYPE_BUAD and
     * passed to the matching init calls; they stay empty until then.
     */
    private static String mBuadAppID = "";
    private static String mBuadSplashID = "";
    private static String mBuadBannerID = "";
    private static String mBuadInterstitialID = "";
    private static String mBuadVideoID = "";
    private static String mBuadFullVideoID = "";

    /**
     * Placement IDs for the GDT network, filled only by an initAd call with TYPE_GDT.
     */
    private static String mGdtAppID = "";
    private static String mGdtSplashID = "";
    private static String mGdtBannerID = "";
    private static String mGdtInterstitialID = "";
    private static String mGdtVideoID = "";
    private static String mGdtFullVideoID = "";

    /**
     * Unity GameObject and method name that sendMessage targets; the latest initAd call wins, and
     * while either is empty no event reaches Unity.
     */
    private static String m_callbackObject = "";
    private static String m_callbackFun = "";

    private static int m_nType;

    /**
     * Registers one network per call; to use both, call it once with TYPE_BUAD and once with
     * TYPE_GDT, and the call order sets display priority. Each call appends nType even if it is
     * already listed, so repeating a type lists it twice and later loops visit it twice. The
     * splash ad is requested only when showSplash is true and only from the network being
     * initialised.
     */
    @SuppressLint("HandlerLeak")
    public static void initAd(final Activity activity, final int nType, final String strAppId, final String strSplashId, final String strBannerId,
                              final String strInterstitialId, final String strVideoId, final String strFullVideoId,
                              final boolean showSplash, final String strObject, final String strFun) {
        logSA("onInit nType=" + nType + " strAppId=" + strAppId
                + " strSplashId=" + strSplashId + " strBannerId=" + strBannerId + " strInterstitialId=" + strInterstitialId
                + " strVideoId=" + strVideoId + " strFullVideoId=" + strFullVideoId + " showSplash=" + showSplash
                + " strObject=" + strObject + " strFun="+strFun);
        mActivity = activity;
        m_callbackObject = strObject;
        m_callbackFun = strFun;

        // Recorded before initAllAd runs, so that pass loads this network's formats as well as
        // those of every network added earlier, which are therefore requested again.
        mShowOrder.add(nType);
        if (nType == TYPE_BUAD) {
            mBuadAppID = strAppId;
            mBuadSplashID = strSplashId;
            mBuadBannerID = strBannerId;
            mBuadInterstitialID = strInterstitialId;
            mBuadVideoID = strVideoId;
            mBuadFullVideoID = strFullVideoId;
            // The SDK is initialised with the app ID before any placement is requested from it.
            SABuadCommon.instance().init(mActivity, mBuadAppID);
            if (showSplash) {
                SABuadCommon.instance().initSplash(mBuadSplashID);
            }
            initAllAd();
        } else if (nType == TYPE_GDT) {
            mGdtAppID = strAppId;
            mGdtSplashID = strSplashId;
            mGdtBannerID = strBannerId;
            mGdtInterstitialID = strInterstitialId;
            mGdtVideoID = strVideoId;
            mGdtFullVideoID = strFullVideoId;
            SAGdtCommon.instance().init(mActivity, mGdtAppID);
            if (showSplash) {
                SAGdtCommon.instance().initSplash(mGdtSplashID);
            }
            initAllAd();
        }
    }

    /**
     * Loads every format on every recorded network; used after each initAd and after an ad ends in
     * onAdCallBack.
     */
    private static void initAllAd() {
        initBanner();
        initInterstitial();
        initVideo();
        initFullVideo();
    }

    /**
     * Asks each recorded network, in mShowOrder order, to load its banner with the stored ID;
     * unlike the show methods it does not stop at the first network.
     */
    public static void initBanner() {
        logSA("initBanner");
        int count = mShowOrder.size();
        for (int i = 0; i < count; i++) {
            if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                SABuadCommon.instance().initBanner(mBuadBannerID);
            } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                SAGdtCommon.instance().initBanner(mGdtBannerID);
            }
        }
    }

    /**
     * Only SABuadCommon is given the new activity through setContext; SAGdtCommon is not told of
     * it, and mActivity, used for runOnUiThread, stays as initAd set it.
     */
    public static void showBanner(Activity activity, int nType) {
        logSA("showBanner Activity");
        SABuadCommon.instance().setContext(activity);
        showBanner(nType);
    }

    /**
     * nType is passed unchanged to whichever network ends up showing the banner.
     */
    public static void showBanner(final int nType) {
        logSA("showBanner:");
        // Kept in a static field as well; the Runnable, which runs later on the UI thread, reads
        // its own nType, so a second showBanner call before it runs does not change it.
        m_nType = nType;
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // With mShowOrder [1, 0], GDT is checked first; if its banner is not ready but
                // Buad's is, the loop reaches index 1 and shows Buad's banner, and if neither is
                // ready nothing is shown and no callback is sent from here.
                int count = mShowOrder.size();
                for (int i = 0; i < count; i++) {
                    if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                        if (SABuadCommon.instance().isBannerAvailable()) {
                            SABuadCommon.instance().showBanner(nType);
                            break;
                        }
                    } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                        if (SAGdtCommon.instance().isBannerAvailable()) {
                            SAGdtCommon.instance().showBanner(nType);
                            break;
                        }
                    }
                }
            }
        });
    }

    public static void hideBanner() {
        logSA("hideBanner:");
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Unlike showBanner this does not stop early: it hides the banner on every
                // recorded network, since any one of them may be the one showing.
                int count = mShowOrder.size();
                for (int i = 0; i < count; i++) {
                    if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                        SABuadCommon.instance().hideBanner();
                    } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                        SAGdtCommon.instance().hideBanner();
                    }
                }
            }
        });
    }

    /**
     * Runs on the calling thread, not via runOnUiThread, and returns true as soon as any recorded
     * network has a banner ready; with an empty mShowOrder it returns false.
     */
    public static boolean isBannerAvailable() {
        logSA("isBannerAvailable:");
        int count = mShowOrder.size();
        for (int i = 0; i < count; i++) {
            if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                if (SABuadCommon.instance().isBannerAvailable()) {
                    return true;
                }
            } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                if (SAGdtCommon.instance().isBannerAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requests the interstitial placement from each recorded network in order.
     */
    public static void initInterstitial() {
        logSA("initInterstitial:");
        int count = mShowOrder.size();
        for (int i = 0; i < count; i++) {
            if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                SABuadCommon.instance().initInterstitial(mBuadInterstitialID);
            } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                SAGdtCommon.instance().initInterstitial(mGdtInterstitialID);
            }
        }
    }

    /**
     * As with showBanner(Activity), only the Buad helper receives the activity.
     */
    public static void showInterstitial(Activity activity) {
        logSA("showInterstitial Activity:");
        SABuadCommon.instance().setContext(activity);
        showInterstitial();
    }

    public static void showInterstitial() {
        logSA("showInterstitial:");
        // The availability check and the show happen together inside the Runnable, so the network
        // chosen is the first one ready when the UI thread runs it, which can differ from what
        // isInterstitialAvailable reported earlier.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                int count = mShowOrder.size();
                for (int i = 0; i < count; i++) {
                    if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                        if (SABuadCommon.instance().isInterstitialAvailable()) {
                            SABuadCommon.instance().showInterstitial();
                            break;
                        }
                    } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                        if (SAGdtCommon.instance().isInterstitialAvailable()) {
                            SAGdtCommon.instance().showInterstitial();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * True if any recorded network has an interstitial ready; false when none has or none is
     * recorded.
     */
    public static boolean isInterstitialAvailable() {
        logSA("isInterstitialAvailable:");
        int count = mShowOrder.size();
        for (int i = 0; i < count; i++) {
            if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                if (SABuadCommon.instance().isInterstitialAvailable()) {
                    return true;
                }
            } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                if (SAGdtCommon.instance().isInterstitialAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requests the video placement from each recorded network in order.
     */
    public static void initVideo() {
        logSA("initVideo:");
        int count = mShowOrder.size();
        for (int i = 0; i < count; i++) {
            if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                SABuadCommon.instance().initVideo(mBuadVideoID);
            } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                SAGdtCommon.instance().initVideo(mGdtVideoID);
            }
        }
    }

    public static void showVideo(Activity activity) {
        logSA("showVideo Activity:");
        SABuadCommon.instance().setContext(activity);
        showVideo();
    }

    /**
     * Same first-ready selection as showInterstitial, using each network's video availability.
     */
    public static void showVideo() {
        logSA("showVideo:");
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                int count = mShowOrder.size();
                for (int i = 0; i < count; i++) {
                    if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                        if (SABuadCommon.instance().isVideoAvailable()) {
                            SABuadCommon.instance().showVideo();
                            break;
                        }
                    } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                        if (SAGdtCommon.instance().isVideoAvailable()) {
                            SAGdtCommon.instance().showVideo();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * True if any recorded network has a video ready, checked on the calling thread.
     */
    public static boolean isVideoAvailable() {
        logSA("isVideoAvailable:");
        int count = mShowOrder.size();
        for (int i = 0; i < count; i++) {
            if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                if (SABuadCommon.instance().isVideoAvailable()) {
                    return true;
                }
            } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                if (SAGdtCommon.instance().isVideoAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requests the full video placement from each recorded network in order.
     */
    public static void initFullVideo() {
        logSA("initFullVideo:");
        int count = mShowOrder.size();
        for (int i = 0; i < count; i++) {
            if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                SABuadCommon.instance().initFullVideo(mBuadFullVideoID);
            } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                SAGdtCommon.instance().initFullVideo(mGdtFullVideoID);
            }
        }
    }

    public static void showFullVideo(Activity activity) {
        logSA("showFullVideo Activity:");
        SABuadCommon.instance().setContext(activity);
        showFullVideo();
    }

    /**
     * Same first-ready selection, using each network's full video availability.
     */
    public static void showFullVideo() {
        logSA("showFullVideo:");
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                int count = mShowOrder.size();
                for (int i = 0; i < count; i++) {
                    if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                        if (SABuadCommon.instance().isFullVideoAvailable()) {
                            SABuadCommon.instance().showFullVideo();
                            break;
                        }
                    } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                        if (SAGdtCommon.instance().isFullVideoAvailable()) {
                            SAGdtCommon.instance().showFullVideo();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * True if any recorded network has a full video ready; false for an empty mShowOrder.
     */
    public static boolean isFullVideoAvailable() {
        logSA("isFullVideoAvailable:");
        int count = mShowOrder.size();
        for (int i = 0; i < count; i++) {
            if ((int) mShowOrder.get(i) == TYPE_BUAD) {
                if (SABuadCommon.instance().isFullVideoAvailable()) {
                    return true;
                }
            } else if ((int) mShowOrder.get(i) == TYPE_GDT) {
                if (SAGdtCommon.instance().isFullVideoAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * All messages use the tag SA_Ad at debug level, so they can be filtered in logcat by that
     * tag.
     */
    public static void logSA(String str) {
        Log.d("SA_Ad", str);
    }

    /**
     * Entry point for ad events; typeAd and callback are passed through as given. A skip, complete
     * or close means an ad was used up, so every format on every network is loaded again before
     * Unity is told; any other event is only forwarded. A null callback throws here because equals
     * is called on it.
     */
    public static void onAdCallBack(final String typeAd, final String callback) {
        logSA("onAdCallBack typeAd:" + typeAd + " callback:" + callback);
        if (callback.equals("skip") || callback.equals("complete") || callback.equals("close")) {
            initAllAd();
        }
        sendMessage(typeAd, callback);
    }

    /**
     * Builds an object with keys ad_type and callback; for example typeAd "video" and callback
     * "close" give the text {"ad_type":"video","callback":"close"}, which Unity receives as one
     * string argument.
     */
    public static void sendMessage(String typeAd, String callback) {
        if (!m_callbackObject.equals("") && !m_callbackFun.equals("")) {
            JSONObject jsonMessage = new JSONObject();
            try {
                jsonMessage.put("ad_type", typeAd);
                jsonMessage.put("callback", callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            logSA("onAdCallBack json:" + jsonMessage);
            UnityPlayer.UnitySendMessage(m_callbackObject, m_callbackFun, String.valueOf(jsonMessage));
        }
    }

    /**
     * An instance method, so unlike the rest of the class it needs an SAAdCommon object; it
     * returns the fixed text saad-android-3.0.
     */
    public String getSAAdVersion() {
        return "saad-android-" + "3.0";
    }

}
