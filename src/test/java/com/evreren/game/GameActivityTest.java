package com.evreren.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.ViewGroup;

import com.duoku.platform.single.DKPlatform;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The jobs of GameActivity, reached as Unity and Android reach them, read off the stand-ins' log. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static final String COINS = "{\"TypeID\":2,\"Data\":{\"FucID\":%d,\"OrderID\":\"1001\",\"GoodsID\":\"7\","
            + "\"Amount\":%d,\"Name\":\"coins\",\"Dec\":\"金币1档\",\"Single\":\"1\",\"BuyType\":0}}";
    private static final String PAY_CENTER = "invokePayCenterActivity";

    private ActivityController<? extends Activity> controller;
    private Activity activity;

    @Before
    public void launch() throws Exception {
        controller = GameLauncher.launch();
        activity = controller.get();
    }

    @After
    public void unpaid() {
        DKPlatform.answerPaid(false);
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static boolean logged(String tag, String start) {
        return log(tag).stream().anyMatch(message -> message.startsWith(start));
    }

    private static String lastUnity() {
        List<String> unity = log("Unity");
        return unity.isEmpty() ? null : unity.get(unity.size() - 1);
    }

    private SharedPreferences orders() {
        return activity.getSharedPreferences("__db__", Activity.MODE_PRIVATE);
    }

    /** Puts a platform in the activity's place that records the calls which the channel leaves empty. */
    private List<String> recordPlatform() throws Exception {
        List<String> calls = new ArrayList<>();
        Field field = GameActivity.class.getDeclaredField("z3rdPlatform");
        field.setAccessible(true);
        field.set(activity, new Z3rdPlatform(activity, null) {
            @Override public void showBanner() { calls.add("showBanner"); }
            @Override public void showBanner(String arrt) { calls.add("showBanner " + arrt); }
            @Override public void reqcheckpay() { calls.add("reqcheckpay"); }
        });
        return calls;
    }

    @Test
    public void launchSetsUpAnalyticsAndSdkAndShowsUnity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(logged("TalkingData", "init "));
        assertTrue(log("TalkingData").contains("setAccount " + TalkingDataGA.getDeviceId()));
        assertTrue(logged("DKPlatform", "init ") && logged("DKPlatform", "bdgameInit"));
        assertFalse(logged("DKPlatform", PAY_CENTER));
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((ViewGroup) root.getChildAt(0)).getChildAt(0) instanceof UnityPlayer);
    }
}
