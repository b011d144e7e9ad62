/*
 * Each test launches the manifest's launcher activity through GameLauncher, drives GameActivity
 * through its static Unity entry points, `newrespPay` and lifecycle calls, and checks the effects
 * in Robolectric's ShadowLog under the tags DKPlatform, TalkingData and Unity. The DKPlatform pay
 * center answers unpaid unless `answerPaid(true)` is called, and the `@After` method resets that
 * static flag so a paid answer never carries into the next test. Pending orders are read and
 * written through the activity's SharedPreferences. `recordPlatform` swaps the private
 * `z3rdPlatform` field by reflection to record platform calls.
 */
package com.evreren.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.duoku.platform.single.DKPlatform;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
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

    /**
     * The first `%d` fills FucID and the second fills Amount, so `String.format(COINS, 2, 6)` is a
     * FucID 2 purchase of Amount 6, which the pay center line shows as `price=6`.
     */
    private static final String COINS = "{\"TypeID\":2,\"Data\":{\"FucID\":%d,\"OrderID\":\"1001\",\"GoodsID\":\"7\","
            + "\"Amount\":%d,\"Name\":\"coins\",\"Dec\":\"金币1档\",\"Single\":\"1\",\"BuyType\":0}}";
    /**
     * DKPlatform logs this method name followed by the item, so a prefix match finds any opening
     * of billing whatever the item.
     */
    private static final String PAY_CENTER = "invokePayCenterActivity";

    /**
     * Set again by `launch()` before every test, and once more inside the ads test, so tests
     * always act on the most recently launched activity.
     */
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    @Before
    public void launch() throws Exception {
        // `setup()` has run the create, start and resume steps before any test body starts.
        controller = GameLauncher.launch();
        activity = controller.get();
    }

    @After
    public void unpaid() {
        // `paid` is static in DKPlatform and lives for the whole process; without this reset, a
        // later purchase would be answered 3010.
        DKPlatform.answerPaid(false);
    }

    /**
     * Keeps the log order, and returns an empty list when nothing was logged under the tag.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * For example, `logged("TalkingData", "init ")` matches `init <appId> <channelId>` whatever
     * ids were passed.
     */
    private static boolean logged(String tag, String start) {
        return log(tag).stream().anyMatch(message -> message.startsWith(start));
    }

    /**
     * Returns the last `UnitySendMessage` line as "object method message", or null when Unity was
     * sent nothing; `buyingNothingOpensNothing` relies on that null.
     */
    private static String lastUnity() {
        List<String> unity = log("Unity");
        return unity.isEmpty() ? null : unity.get(unity.size() - 1);
    }

    /**
     * The pending order lives here under the key `_orderStates_`.
     */
    private SharedPreferences orders() {
        return activity.getSharedPreferences("__db__", Activity.MODE_PRIVATE);
    }

    private static Field platformField() throws Exception {
        Field field = GameActivity.class.getDeclaredField("z3rdPlatform");
        field.setAccessible(true);
        return field;
    }

    /** Puts a platform in the activity's place that records the calls which the channel leaves empty. */
    private List<String> recordPlatform() throws Exception {
        List<String> calls = new ArrayList<>();
        // Only these three overrides record calls; every other method behaves as the base class
        // built with a null second argument.
        platformField().set(activity, new Z3rdPlatform(activity, null) {
            @Override public void showBanner() { calls.add("showBanner"); }
            @Override public void showBanner(String dec) { calls.add("showBanner " + dec); }
            @Override public void reqcheckpay() { calls.add("reqcheckpay"); }
        });
        return calls;
    }

    @Test
    public void launchSetsUpAnalyticsAndSdkAndShowsUnity() {
        // Robolectric instantiates the application class named in the manifest, so this checks the
        // manifest wiring.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(logged("TalkingData", "init "));
        // `getDeviceId` returns one random value per process, so the account set at launch equals
        // what the test reads now.
        assertTrue(log("TalkingData").contains("setAccount " + TalkingDataGA.getDeviceId()));
        assertTrue(logged("DKPlatform", "init ") && logged("DKPlatform", "bdgameInit"));
        assertFalse(logged("DKPlatform", PAY_CENTER));
        // The first child of content is the layout root, and its first child is the container that
        // receives the Unity view.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup game = (ViewGroup) root.getChildAt(0);
        assertEquals(0, game.getChildCount());
        // The container stays empty until the main looper runs; idling two seconds of fake time
        // runs the delayed posts that add the UnityPlayer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(game.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void buyingOpensThePayCenterAndTellsUnityTheAnswer() {
        GameActivity.UnityCallBack(String.format(COINS, 2, 6));
        // With `paid` false the pay center answers 3014, so the Unity answer below carries `Code`
        // false and no charge success is logged.
        assertTrue(logged("DKPlatform", PAY_CENTER + " propsId=71820 price=6 title=22钻石"));
        assertTrue(logged("TalkingData", "onChargeRequest "));
        // The answer to Unity uses FucID 5 even though the request used FucID 2.
        assertTrue(lastUnity().startsWith("SDKTool(Instance) SDKCallBack {\"TypeID\":2,\"Data\":{\"FucID\":5,\"GoodsID\":\"7\""));
        assertTrue(lastUnity().contains("\"Code\":\"false\""));
        assertFalse(logged("TalkingData", "onChargeSuccess"));

        // From here the pay center answers 3010, so a second purchase reports `Code` true and logs
        // `onChargeSuccess`.
        DKPlatform.answerPaid(true);
        GameActivity.UnityCallBack(String.format(COINS, 5, 6));
        assertTrue(lastUnity().contains("\"Code\":\"true\""));
        assertTrue(logged("TalkingData", "onChargeSuccess "));
    }

    @Test
    public void buyingNothingOpensNothing() {
        // With Amount 0, billing is never opened and Unity gets no message at all.
        GameActivity.UnityCallBack(String.format(COINS, 6, 0));
        assertFalse(logged("DKPlatform", PAY_CENTER));
        assertNull(lastUnity());
    }

    @Test
    public void olderPayReachesThePayCenter() {
        GameActivity.Pay(1, 6);
        assertTrue(logged("DKPlatform", PAY_CENTER));
        assertTrue(lastUnity().startsWith("SDKTool(Instance) SDKCallBack {\"TypeID\":2"));
    }

    @Test
    public void storedOrderIsReplayedInsteadOfBuying() {
        // With a stored order lacking GoodsID, Pay replays it to Unity as TypeID 1, FucID 2 with
        // an empty GoodsID, instead of billing.
        orders().edit().putString("_orderStates_", "{\"orderId\":\"2\",\"amount\":6,\"proName\":\"p\",\"proDec\":\"d\","
                + "\"issucess\":\"true\",\"Single\":\"1\",\"BuyType\":0}").commit();
        GameActivity.Pay(1, 6);
        assertTrue(lastUnity().startsWith("SDKTool(Instance) SDKCallBack {\"TypeID\":1,\"Data\":{\"FucID\":2,\"GoodsID\":\"\",\"OrderID\":\"2\""));

        // With GoodsID present, the replay becomes TypeID 2, FucID 5 carrying GoodsID 7 and
        // OrderID 9; across both replays the pay center is never logged.
        orders().edit().putString("_orderStates_", "{\"orderId\":\"9\",\"GoodsID\":\"7\",\"amount\":6,\"proName\":\"p\","
                + "\"proDec\":\"d\",\"issucess\":\"true\",\"Single\":\"1\",\"BuyType\":0}").commit();
        GameActivity.Pay(1, 6);
        assertTrue(lastUnity().startsWith("SDKTool(Instance) SDKCallBack {\"TypeID\":2,\"Data\":{\"FucID\":5,\"GoodsID\":\"7\",\"OrderID\":\"9\""));
        assertFalse(logged("DKPlatform", PAY_CENTER));

        // Completing the stored order id removes the entry, so the next Pay opens billing.
        GameActivity.PayCompleted("9");
        assertFalse(orders().contains("_orderStates_"));
        GameActivity.Pay(1, 6);
        assertTrue(logged("DKPlatform", PAY_CENTER));
    }

    @Test
    public void unparseableStoredOrderIsDropped() {
        // A stored value that doesn't parse is removed, and Pay goes on to billing.
        orders().edit().putString("_orderStates_", "not an order").commit();
        GameActivity.Pay(1, 6);
        assertFalse(orders().contains("_orderStates_"));
        assertTrue(logged("DKPlatform", PAY_CENTER));
    }

    @Test
    public void adsAreShownAndSwitchedOffForThisChannel() throws Exception {
        // `isRequestShowAd` is private, so it is read by reflection from the activity's current
        // platform object.
        Field requested = Z3rdPlatformImpl.class.getDeclaredField("isRequestShowAd");
        requested.setAccessible(true);
        Field platform = platformField();
        GameActivity.WacthAD();
        assertEquals("AdvertTool(Instance) IsCanWatch true", lastUnity());
        assertTrue((Boolean) requested.get(platform.get(activity)));

        // Relaunching gives a fresh activity, and clearing the log means `lastUnity` only sees
        // what follows; FucID 1 sets the flag but sends Unity nothing.
        launch();
        ShadowLog.clear();
        GameActivity.UnityCallBack("{\"TypeID\":1,\"Data\":{\"FucID\":1}}");
        assertTrue((Boolean) requested.get(platform.get(activity)));
        assertNull(lastUnity());
        assertFalse(GameActivity.AdEnable());
    }

    @Test
    public void bannerNeedsDec() throws Exception {
        List<String> calls = recordPlatform();
        // With `Dec`, FucID 3 reaches `showBanner(dec)`; without it, `showBanner()`. funcId 30
        // answers OK but records no call.
        GameActivity.UnityCallBack("{\"TypeID\":1,\"Data\":{\"FucID\":3,\"Dec\":\"top\"}}");
        GameActivity.UnityCallBack("{\"TypeID\":1,\"Data\":{\"FucID\":3}}");
        assertEquals("OK", GameActivity.callJava("{\"funcId\":30}"));
        assertEquals(List.of("showBanner top", "showBanner"), calls);
    }

    @Test
    public void progressGoesToTalkingData() {
        // FucIDs 6001 to 6003 become TalkingData events whose map value prefixes the key, as in
        // `chanpternum:3`.
        GameActivity.UnityCallBack("{\"TypeID\":1,\"Data\":{\"FucID\":6001,\"Code\":\"3\"}}");
        GameActivity.UnityCallBack("{\"TypeID\":1,\"Data\":{\"FucID\":6002,\"Code\":\"40\"}}");
        GameActivity.UnityCallBack("{\"TypeID\":1,\"Data\":{\"FucID\":6003,\"Code\":\"95\"}}");
        assertTrue(log("TalkingData").contains("onEvent chapter {chanpternum=chanpternum:3}"));
        assertTrue(log("TalkingData").contains("onEvent endless_level {endless_level=endless_level:40}"));
        assertTrue(log("TalkingData").contains("onEvent endless_time {endless_time=endless_time:95}"));
    }

    @Test
    public void deviceParametersReachUnity() {
        // Here the digest of this ANDROID_ID holds the byte 0x0f, which must still give two hex digits.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-52");
        // FucID 8 returns the device parameters; deviceid must be exactly 32 uppercase hex digits,
        // two for each byte of a 16-byte value.
        GameActivity.UnityCallBack("{\"TypeID\":1,\"Data\":{\"FucID\":8}}");
        assertTrue(lastUnity(), lastUnity().matches("SDKTool\\(Instance\\) SDKCallBack \\{\"TypeID\":1,\"Data\":\\{\"FucId\":8,"
                + "\"Code\":\"gameid=SnowFight&channel=vivo&model=&imei=123456789&deviceid=[0-9A-F]{32}&version=10\"}}"));
    }

    @Test
    public void loadingOverAsksForPendingPayments() throws Exception {
        List<String> calls = recordPlatform();
        // LoadingOVER asks the platform once for pending payments; funcId 6 answers OK.
        GameActivity.LoadingOVER();
        assertEquals(List.of("reqcheckpay"), calls);
        assertEquals("OK", GameActivity.callJava("{\"funcId\":6}"));
    }

    @Test
    public void callJavaAnswers() {
        // Known ids answer OK, unknown ids "unknown function id", broken JSON or a missing funcId
        // "illegal", and null "no params.".
        assertEquals("OK", GameActivity.callJava("{\"funcId\":1}"));
        assertEquals("unknown function id", GameActivity.callJava("{\"funcId\":99}"));
        assertEquals("illegal", GameActivity.callJava("{\"funcId\":"));
        assertEquals("illegal", GameActivity.callJava("{\"data\":{}}"));
        assertEquals("no params.", GameActivity.callJava(null));
    }

    @Test
    public void pauseAndResumeReachTheStatistics() {
        // Clearing first leaves only the pause and resume lines, whose exact order the asserts
        // check.
        ShadowLog.clear();
        controller.pause();
        assertEquals(List.of("onPause"), log("TalkingData"));
        assertEquals(List.of("pauseBaiduMobileStatistic", "bdgamePause"), log("DKPlatform"));
        controller.resume();
        assertEquals(List.of("onPause", "onResume"), log("TalkingData"));
        assertTrue(logged("DKPlatform", "resumeBaiduMobileStatistic"));
    }

    @Test
    public void backAsksTheSdkToExit() {
        // DKPlatform's exit answers at once, as a confirming player, so the activity is already
        // finishing when `back` returns.
        assertTrue(GameLauncher.back(activity));
        assertTrue(logged("DKPlatform", "bdgameExit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardsFollowThePack() {
        // Columns are name, amount, ADDID, weapon, gold and card type; for example, "一堆金币" at 8
        // gives ADDID 2 and 880 gold, an amount of 5 matches no tier and gives zeros, and an
        // unknown name gives an empty type.
        GameActivity game = (GameActivity) activity;
        String[][] cases = {
            {"新手大礼包", "6", "1", "2002", "300", "Libao"},
            {"豪华大礼包", "30", "2", "4002", "4880", "Libao"},
            {"一堆金币", "2", "1", "0", "200", "Jinbi"},
            {"一堆金币", "8", "2", "0", "880", "Jinbi"},
            {"一堆金币", "10", "3", "0", "1200", "Jinbi"},
            {"一堆金币", "5", "0", "0", "0", "Jinbi"},
            {"other", "6", "0", "0", "0", ""},
        };
        for (String[] c : cases) {
            game.newrespPay("o1", c[0], "d", Integer.parseInt(c[1]), true);
            assertTrue(lastUnity(), lastUnity().endsWith("\"Code\":\"true\",\"ADDID\":" + c[2] + ",\"ADDAwardWeapon\":" + c[3]
                    + ",\"ADDAwardGold\":" + c[4] + ",\"ADDPayCardType\":\"" + c[5] + "\"}}"));
        }
    }
}
