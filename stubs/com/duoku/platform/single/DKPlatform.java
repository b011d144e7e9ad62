// Stand-in for the Baidu single-player SDK, which can't be had here. Each call logs itself under
// the tag DKPlatform and answers at once: init with a function_code, the exit dialog as a player
// who confirms, and the pay center, which is billing, as a player who closed it unpaid (3014)
// unless a test's own call to answerPaid makes it answer paid (3010).
package com.duoku.platform.single;

import android.app.Activity;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

public class DKPlatform {

    private static final String TAG = "DKPlatform";
    private static final DKPlatform INSTANCE = new DKPlatform();
    private static boolean paid = false;

    public static DKPlatform getInstance() {
        return INSTANCE;
    }

    /** For tests alone: whether the pay center answers paid from now on. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public void init(Activity activity, boolean option, DKPlatformSettings.SdkMode mode, IDKSDKCallBack callback) {
        Log.i(TAG, "init " + option + " " + mode);
        callback.onResponse("{\"function_code\":0}");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "bdgameInit");
        callback.onResponse("{}");
    }

    public void bdgamePause(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "bdgamePause");
        callback.onResponse("{}");
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "bdgameExit");
        callback.onResponse("{}");
    }

    public void resumeBaiduMobileStatistic(Activity activity) {
        Log.i(TAG, "resumeBaiduMobileStatistic");
    }

    public void pauseBaiduMobileStatistic(Activity activity) {
        Log.i(TAG, "pauseBaiduMobileStatistic");
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo propsInfo, Object extra, Object extraInfo,
            IDKSDKCallBack callback) {
        Log.i(TAG, "invokePayCenterActivity " + propsInfo);
        callback.onResponse("{\"function_status_code\":" + (paid ? 3010 : 3014) + "}");
    }
}
