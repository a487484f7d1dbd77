package com.adstub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Stand-in helper shared by the Pangle and GDT SDK stand-ins in stubs/ (part of neither SDK): the
 * network check behind every load, the placeholder views, the dialog that full-screen ads show in,
 * the video clock and the splash countdown, all on the main looper.
 */
public final class AdStub {

    /** How long a video ad plays, on the main looper's clock. */
    public static final long VIDEO_MILLIS = 15000;
    /** How long a splash counts down before it ends by itself. */
    public static final long SPLASH_MILLIS = 5000;
    /** Placeholder colours, one a network, each under white text. */
    public static final int PANGLE_COLOR = 0xFF1565C0;
    public static final int GDT_COLOR = 0xFF2E7D32;
    public static final int NO_NETWORK_CODE = 40001;
    public static final String NO_NETWORK_MESSAGE = "no active network";

    private AdStub() {
    }

    /** Answers a load later on the handler's thread: fill with an active network, fail without. */
    public static void answer(final Handler handler, final Context context, final Runnable fill, final Runnable fail) {
        handler.post(() -> (online(context) ? fill : fail).run());
    }

    private static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A solid coloured view with a word on it; a tap runs onClick. */
    public static TextView placeholder(Context context, String word, int color, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Shows view in a plain dialog over activity: onShow when it opens, onClose when it is dismissed or cancelled. */
    public static void showDialog(Activity activity, View view, final Runnable onShow, final Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }

    /**
     * Plays a video ad in a dialog for VIDEO_MILLIS, then runs onEnd; onClose learns whether the
     * video had ended when the dialog closed.
     */
    public static void playVideo(Activity activity, final Handler handler, int color, Runnable onShow, Runnable onClick,
                                 final Runnable onEnd, final Consumer<Boolean> onClose) {
        final boolean[] ended = {false};
        final Runnable end = () -> {
            ended[0] = true;
            onEnd.run();
        };
        showDialog(activity, placeholder(activity, "Video Ad", color, onClick), () -> {
            onShow.run();
            handler.postDelayed(end, VIDEO_MILLIS);
        }, () -> {
            handler.removeCallbacks(end);
            onClose.accept(ended[0]);
        });
    }

    /**
     * A full-size splash with a Skip button. Once it is on screen, onShow runs and it counts down
     * SPLASH_MILLIS, then runs onTimeOver; Skip stops the countdown and runs onSkip; a tap on the
     * rest runs onClick.
     */
    public static View splash(Context context, final Handler handler, int color, Runnable onShow, Runnable onClick,
                              final Runnable onSkip, final Runnable onTimeOver) {
        final FrameLayout splash = new FrameLayout(context);
        splash.addView(placeholder(context, "Splash Ad", color, onClick));
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(onTimeOver);
            onSkip.run();
        });
        splash.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        splash.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(onShow);
                handler.postDelayed(onTimeOver, SPLASH_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(onTimeOver);
            }
        });
        return splash;
    }
}
