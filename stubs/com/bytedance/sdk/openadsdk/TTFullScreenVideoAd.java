package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;

import com.adstub.AdStub;

/**
 * Stand-in for the Pangle SDK's full-screen video ad (ad service): the video plays in a dialog for
 * a fixed time on the main looper's clock; closed before its end it reports onSkippedVideo first.
 */
public class TTFullScreenVideoAd {

    private final Handler mHandler;
    private FullScreenVideoAdInteractionListener mListener;

    TTFullScreenVideoAd(Handler handler) {
        mHandler = handler;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener listener = mListener;
        AdStub.playVideo(activity, mHandler, AdStub.PANGLE_COLOR, listener::onAdShow, listener::onAdVideoBarClick,
                listener::onVideoComplete, ended -> {
                    if (!ended) {
                        listener.onSkippedVideo();
                    }
                    listener.onAdClose();
                });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
