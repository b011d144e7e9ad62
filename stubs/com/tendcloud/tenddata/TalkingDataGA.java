// Stand-in for TalkingData's game analytics, which can't be had here: each call logs itself under
// the tag TalkingData, and the device id is a random one made once per process.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {

    static final String TAG = "TalkingData";
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onEvent(String eventId, Map<String, Object> params) {
        Log.i(TAG, "onEvent " + eventId + " " + params);
    }
}
