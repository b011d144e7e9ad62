// Stand-in for the Unity engine's player view, which can't be had here: a plain FrameLayout, and
// UnitySendMessage logs under the tag Unity what the game's scripts would be sent.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
