package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.adstub.AdStub;

/**
 * Stand-in for the Pangle SDK's express ad (ad service), used as banner and as interstitial: its
 * view is a placeholder at the size asked; render() reports onRenderSuccess later on the main
 * thread; a tap reports onAdClicked; showInteractionExpressAd shows it in a dialog.
 */
public class TTNativeExpressAd {

    private static final int INTERACTION_TYPE_LANDING_PAGE = 1;

    private final Context mContext;
    private final Handler mHandler;
    private final AdSlot mAdSlot;
    private ExpressAdInteractionListener mListener;
    private View mView;

    TTNativeExpressAd(Context context, Handler handler, AdSlot adSlot) {
        mContext = context;
        mHandler = handler;
        mAdSlot = adSlot;
    }

    /** One ad is filled, so there is nothing to rotate. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    /** An AdInteractionListener also hears when the interstitial is dismissed. */
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        mHandler.post(() -> mListener.onRenderSuccess(view(), mAdSlot.getExpressWidth(), mAdSlot.getExpressHeight()));
    }

    public void showInteractionExpressAd(Activity activity) {
        AdStub.showDialog(activity, view(), () -> mListener.onAdShow(mView, INTERACTION_TYPE_LANDING_PAGE), () -> {
            if (mListener instanceof AdInteractionListener) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        });
    }

    private View view() {
        if (mView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            mView = AdStub.placeholder(mContext, "Ad", AdStub.PANGLE_COLOR,
                    () -> mListener.onAdClicked(mView, INTERACTION_TYPE_LANDING_PAGE));
            mView.setLayoutParams(new ViewGroup.LayoutParams((int) (mAdSlot.getExpressWidth() * density),
                    (int) (mAdSlot.getExpressHeight() * density)));
        }
        return mView;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
