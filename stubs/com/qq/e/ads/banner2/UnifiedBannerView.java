package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.adstub.AdStub;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT SDK's banner (ad service), itself the view that is shown. loadAD() answers
 * later on the main thread: with an active network it holds a placeholder and reports onADReceive,
 * without one onNoAD. A tap on the placeholder reports onADClicked.
 */
public class UnifiedBannerView extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UnifiedBannerADListener mListener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mListener = listener;
    }

    public void loadAD() {
        AdStub.answer(mHandler, getContext(), () -> {
            removeAllViews();
            addView(AdStub.placeholder(getContext(), "Ad", AdStub.GDT_COLOR, mListener::onADClicked));
            mListener.onADReceive();
        }, () -> mListener.onNoAD(new AdError(AdStub.NO_NETWORK_CODE, AdStub.NO_NETWORK_MESSAGE)));
    }
}
