package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity player, the host program that loads this plug-in (not rebuilt here).
 * Each message the game would receive goes to the Android log under the tag "Unity".
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Only logs, unlike Unity, which calls the named method on the named GameObject with the
        // message.
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
