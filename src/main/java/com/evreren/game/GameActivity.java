/*
 * Hosts the Unity game and relays its messages to a payment and ad delegate (ZGameDelegate) and a
 * platform object (Z3rdPlatform). Script-facing static entry points such as Pay, WacthAD, callJava
 * and UnityCallBack reach the live activity through the static instance, which is set in onCreate
 * and cleared in onDestroy. Requests go out through the delegate's reqPay/newreqPay or straight to
 * the platform. Results come back through respPay and newrespPay, which build JSON and send it to
 * Unity objects with UnityPlayer.UnitySendMessage. A stored order state in SharedPreferences
 * blocks new Pay calls until PayCompleted removes it.
 */
package com.evreren.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.unity3d.player.UnityPlayer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends com.unity3d.player.UnityPlayerActivity implements ZGameDelegate.IPayListener, ZGameDelegate.NewIPayListener,
        ZGameDelegate.IAdListener {

    private static final String TAG = "GameActivity";

    /**
     * Shared empty object used as the data payload of the ad request built in WacthAD.
     */
    private static final JSONObject EMPTY_JSON = new JSONObject();
    private ZGameDelegate mGameDelegate;
    /**
     * Static copy of the delegate so that the static newreqPay can check that onCreate has created
     * one.
     */
    private static ZGameDelegate static_mGameDelegate;

    /**
     * Time in ms of the back press that opened the exit window; 0 means no press yet.
     */
    private long lastBackTime = 0;
    private Z3rdPlatform z3rdPlatform;
    /**
     * Set at the end of onCreate and cleared in onDestroy; every static entry point reaches the
     * activity through it.
     */
    private static GameActivity instance = null;

    /**
     * Set to true by funcId 6 in unityCallJava.
     */
    private static boolean loadover = false;

    private static String WX_APPID;
    private static String WX_ZHU;
    private static String WX_SHUIMU;
    private static String WX_QUANQUAN;

    /**
     * Listener passed to ZGameDelegate.newreqPay. It starts as a no-op, and onCreate replaces it
     * with the activity so that results reach respPay.
     */
    private static ZGameDelegate.IPayListener listener = new ZGameDelegate.IPayListener() {
        @Override
        public void respPay(JSONObject result) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate must exist before init3rdPlatform, because the platform is built with it.
        // instance is set afterwards.
        mGameDelegate = new ZGameDelegate(this);
        static_mGameDelegate = mGameDelegate;
        this.listener = this;
        init3rdPlatform();
        instance = this;

        // Builds an order with FucID 5, OrderID "111111111" and Amount 1. Only the inner Data
        // object reaches reqPay, and any exception is swallowed.
        try {
            JSONObject obj1 = new JSONObject();
            JSONObject obj2 = new JSONObject();
            obj2.put("FucID", 5);
            obj2.put("GoodsID", "");
            obj2.put("OrderID", "111111111");
            obj2.put("Amount", 1);
            obj2.put("Name", "");
            obj2.put("Dec","");
            obj2.put("Attach","");
            obj2.put("Code","false");
            obj2.put("ADDID","");
            obj2.put("ADDAwardWeapon","");
            obj2.put("ADDAwardGold","");
            obj2.put("ADDPayCardType","");

            obj1.put("TypeID",2);
            obj1.put("Data", obj2);

            reqPay(obj2);

        }catch (Exception ex){

        }

        // Attaches the Unity player view through the delegate after a two-second delay on the UI
        // thread, posted so that the thread is not blocked meanwhile.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                // instance is this activity here; mUnityPlayer is the player view inherited from
                // UnityPlayerActivity.
                mGameDelegate.setContentView(instance.mUnityPlayer);

            }
        }, 2000);

    }

    /**
     * Builds the platform around this activity and the delegate and registers it with the
     * delegate, so both sides use the same object. mGameDelegate must already be set.
     */
    private void init3rdPlatform() {
        z3rdPlatform = new Z3rdPlatformImpl(this, mGameDelegate);
        mGameDelegate.setZ3rdPlatform(z3rdPlatform);
    }

    /**
     * Wraps funcId 20 with empty data and sends it through callJava, so it takes the same path as
     * a script call: Unity's AdvertTool is told it can watch, and then the platform shows an ad.
     * The result string is discarded.
     */
    @JavascriptInterface
    public static void WacthAD(){
        try {
            JSONObject adData = new JSONObject();
            adData.put("funcId", 20);
            adData.put("data", EMPTY_JSON);
            callJava(adData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the platform to check pending payments; instance must already be set.
     */
    @JavascriptInterface
    public static void LoadingOVER() {
        Log.i("evreren","reqcheckpay");
        if(instance.z3rdPlatform != null) {
            instance.z3rdPlatform.reqcheckpay();
        }
    }

    /**
     * Returns false until both the activity and its platform exist; after that the platform
     * decides, and the base Z3rdPlatform always answers false.
     */
    @JavascriptInterface
    public static boolean AdEnable() {
        if(instance == null || instance.z3rdPlatform == null) {
            return false;
        }else{
            return  instance.z3rdPlatform.adEnable();
        }
    }

    /**
     * Refuses while a stored order exists; hasIncompleteOrder also replays that order to Unity.
     * Otherwise it sends funcId 5 through callJava to reqPay. For example, Pay(3, 6) gives data
     * {"amount":6,"attach":"3"}.
     */
    @JavascriptInterface
    public static void Pay(int attach, int amount) {
        if(instance.hasIncompleteOrder())
            return;

        try {
            JSONObject payData = new JSONObject();
            payData.put("funcId", 5);

            JSONObject data = new JSONObject();
            data.put("amount", amount);
            data.put("attach", String.valueOf(attach));
            payData.put("data", data);

            callJava(payData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the stored order state so that Pay accepts orders again. orderId is only logged, and
     * commit writes synchronously.
     */
    @JavascriptInterface
    public static void PayCompleted(String orderId) {
        Log.d(TAG, "pay completed:" + orderId);
        instance.getSharedPreferences("__db__",
                MODE_PRIVATE).edit().remove("_orderStates_").commit();
    }

    /**
     * If "_orderStates_" holds JSON, that JSON is replayed to Unity through callUnity(5) and the
     * method returns true. If parsing or replay throws, the entry is removed and the method
     * returns false, so an unreadable record cannot block Pay for good.
     */
    private boolean hasIncompleteOrder() {
        SharedPreferences preferences = getSharedPreferences("__db__",
                MODE_PRIVATE);

        String orderStates = preferences.getString("_orderStates_", null);
        if (orderStates != null) {
            try {
                JSONObject json = new JSONObject(orderStates);
                callUnity(5, json);
                return true;
            } catch (Exception e) {
                preferences.edit().remove("_orderStates_").commit();
            }
        }

        return false;
    }

    // 给js 调用的 方法
    @JavascriptInterface
    public static String callJava(String jsonData) {
        // Returns "FAILED" before onCreate or after onDestroy; otherwise it returns
        // unityCallJava's status string.
        if(instance == null) {
            return "FAILED";
        }else {
            return instance.unityCallJava(jsonData);
        }
    }

    /**
     * Expects {"TypeID":n,"Data":{"FucID":m,...}} and dispatches on Data.FucID only. FucIDs 2, 5
     * and 6 all pass Data to newreqPay. 1 shows an ad, 3 shows a banner with Dec, 8 sends device
     * info to Unity, and 6001 to 6003 pass Code to the platform. Only JSONException is caught
     * here.
     */
    @JavascriptInterface
    public static void UnityCallBack(String data){
        try {
            JSONObject temp = new JSONObject(data);
            int type= temp.getInt("TypeID");
            JSONObject Data = temp.optJSONObject("Data");
            Log.i("evreren",temp.toString());
            switch (Data.getInt("FucID")){
                case 1:
                    try {
                        // A failing ad call is caught here so the switch still ends normally.
                        instance.z3rdPlatform.showAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case  2:
                    newreqPay(Data);
                    break;
                case 3://banner
                    Log.i("evreren","showBanner...");
                    String dec = Data.getString("Dec");
                    instance.z3rdPlatform.showBanner(dec);
                    break;
                case 6:
                    newreqPay(Data);
                    break;
                case 5:
                    newreqPay(Data);
                    break;
                case 8:
                    Log.i("evreren","getUrl");
                    getUrl();
                    break;
                case 9:
                    // Reads Code and Attach; getString throws JSONException when either is absent,
                    // and the outer catch handles it.
                    String CodeString = Data.getString("Code");
                    String attach = Data.getString("Attach");
                    Log.i("evreren","qingqiuweixon");
                    break;
                case 6001://闯关进度上传
                    String progress = Data.getString("Code");
                    instance.z3rdPlatform.chapter(progress);
                    break;
                case 6002://无尽模式分数上传
                    String point = Data.getString("Code");
                    instance.z3rdPlatform.endless_level(point);
                    break;
                case 6003://无尽模式存活时间
                    String time = Data.getString("Code");
                    instance.z3rdPlatform.endless_time(time);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the order straight to the platform's doPay without going through the delegate.
     */
    private static void NewreqPay(JSONObject OrderInfo){
        Log.e("evreren","dopay");
        instance.z3rdPlatform.doPay(OrderInfo);
    }

    /**
     * Builds a query string from a fixed game id and channel, an empty model, the IMEI, the hashed
     * device id and the version code. It is wrapped as TypeID 1 with Data {FucId 8, Code} and sent
     * to SDKTool's SDKCallBack.
     */
    private static void getUrl(){
        try {
            String para = "gameid=SnowFight&" +
                    "channel=vivo&" +
                    "model="+"&" +
                    "imei="+getImei() +"&" +
                    "deviceid="+getDeviceID()+"&"+
                    "version="+getVersionCode();

            JSONObject obj = new JSONObject();

            JSONObject data = new JSONObject();
            data.put("FucId", 8);
            data.put("Code", para);

            obj.put("TypeID",1);
            obj.put("Data", data);
            UnityPlayer.UnitySendMessage("SDKTool(Instance)", "SDKCallBack", obj.toString());
            Log.i("evreren",obj.toString());

        }catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Falls back to "123456789" when the telephony service is absent, when the id is null or
     * empty, or when any exception occurs, for example a SecurityException without phone-state
     * permission.
     */
    private static String getImei() {
        String imei = "123456789";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) instance.getSystemService(instance.TELEPHONY_SERVICE);
            if(telephonyManager != null) {
                imei = telephonyManager.getDeviceId();
            }

            if(imei == null || imei.equals("")) {
                imei = "123456789";
            }
        } catch(Exception e) {
            imei = "123456789";
        }
        return imei;
    }

    /**
     * Concatenates the IMEI, a code derived from Build fields and ANDROID_ID, hashes the result
     * with MD5 and returns 32 uppercase hex digits. A part that fails becomes null, and string
     * concatenation turns it into "null", so the hashed text is still built.
     */
    private static String getDeviceID() {
        String imei = null;
        //获取IMEI
        try {
            TelephonyManager telephonyManager = (TelephonyManager) instance.getSystemService(instance.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch(Throwable e) {
            imei = null;
        }
        //获取硬件编号
        String fixedCode = null;
        try {
            // The code is 35 followed by one digit per Build field, each its length mod 10.
            fixedCode = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                    + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
                    + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                    + Build.USER.length() % 10;
        } catch(Throwable e) {
            fixedCode = null;
        }

        //获取安卓ID
        String androidID = null;
        try {
            androidID = android.provider.Settings.Secure.getString(instance.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } catch(Throwable e) {
            androidID = null;
        }

        //综合所有数值
        String deviceId = null;
        try {
            deviceId = imei + fixedCode + androidID;
        } catch(Throwable e) {
            deviceId = null;
        }

        //MD5
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        messageDigest.update(deviceId.getBytes(), 0, deviceId.length());
        byte[] tempbyte = messageDigest.digest();
        byte hex;
        StringBuilder sbRet = new StringBuilder();
        for (int i = 0; i < tempbyte.length; i++) {
            hex = tempbyte[i];
            // 取出逐字符的int值对待
            int hexint = hex & 0xff;//计算字符的int数，int值在0-255之间,每个字节按位(bit）与0xff结果还是字节本身。
            if (hexint < 0x10)//判断若字符的int值比0x10（10进制16）小，则转化为16进制是1位，前面先补个0；
                sbRet.append("0");
            sbRet.append(Integer.toHexString(hexint));
        }
        // The 16 MD5 bytes give 32 hex digits, each padded to two, and the result is uppercased.
        deviceId = sbRet.toString().toUpperCase();
        return deviceId;
    }

    /**
     * Returns 1 if the package lookup throws.
     */
    public static int getVersionCode() {
        int versionCode = 1;
        ApplicationInfo applicationInfo = instance.getApplicationInfo();
        try {
            versionCode = instance.getPackageManager().getPackageInfo(applicationInfo.packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Only FucId 6 does anything: it sends TypeID 0 with Code "true" to SDKTool. FucId and Code
     * must both be present, or the JSONException is printed and nothing is sent.
     */
    private static void isCloseAD(JSONObject Data){
        try{
            int FucID = Data.getInt("FucId");
            String Code = Data.getString("Code");
            switch (FucID){
                case 6:
                    JSONObject obj1 = new JSONObject();
                    JSONObject obj2 = new JSONObject();
                    obj2.put("Code", "true");
                    obj1.put("TypeID",0);
                    obj1.put("Data", obj2);
                    UnityPlayer.UnitySendMessage("SDKTool(Instance)", "SDKCallBack", obj1.toString());
                    break;
            }
        }catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns OK for handled ids, including the no-op 1 and 3, and "unknown function id"
     * otherwise. Malformed JSON or a missing funcId gives "illegal", and any other throwable gives
     * "error".
     */
    private String unityCallJava(String jsonData) {


        // A null input returns "no params." before any parsing.
        if(jsonData == null) return "no params.";
        Log.e("zdjoyscalljava", "callJava:" + jsonData);
        try {
            JSONObject json = new JSONObject(jsonData);

            // funcId is required. data is optional, and reqPay ignores a null one.
            int funcId = json.getInt("funcId");
            JSONObject data =json.optJSONObject("data");

            String result = "OK";
            switch(funcId) {
                case 5:
                    reqPay(data);
                    break;
                case 20://Ad
                    // Unity's AdvertTool is told it may watch before the platform is asked to show
                    // the ad.
                    UnityPlayer.UnitySendMessage("AdvertTool(Instance)", "IsCanWatch", "true");
                    Log.e("evreren", "mainactivity showAd....");
                    instance.z3rdPlatform.showAd();
                    break;
                case 6://loadover
                    loadover = true;
                    break;
                case 1:
                case 3:
                    break;
                case 30:
                    instance.z3rdPlatform.showBanner();
                    break;
                default:
                    Log.e(TAG, "unknown functionId of callJava:" + funcId);
                    result = "unknown function id";
            }

            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return "illegal";
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "error";
    }

    /**
     * Only funcIds 5 and 20 send anything. For 5, data needs orderId, amount, proName, proDec,
     * issucess, Single and BuyType, and GoodsID as well in the else branch. A missing key throws a
     * JSONException, which is printed, and nothing is sent.
     */
    private static void callUnity(int funcId, JSONObject data) {
        Log.e(TAG, "callUnity" + funcId + data);
        switch (funcId) {
            case 1:
                break;
            case 5:
                try {
                    // An orderId equal to "2" (ignoring case) is reported as FucID 2 under TypeID
                    // 1 with an empty GoodsID. Any other orderId is reported as FucID 5 under
                    // TypeID 2 with GoodsID taken from data.
                    if(data.getString("orderId").equalsIgnoreCase("2")){
                        JSONObject obj1 = new JSONObject();
                        JSONObject obj2 = new JSONObject();
                        obj2.put("FucID", 2);
                        obj2.put("GoodsID", "");
                        obj2.put("OrderID", data.getString("orderId"));
                        obj2.put("Amount", data.getInt("amount"));
                        obj2.put("Name", data.getString("proName"));
                        obj2.put("Dec", data.getString("proDec"));
                        obj2.put("Attach", "");
                        obj2.put("Code", data.getString("issucess"));
                        obj2.put("Single",data.getString("Single"));
                        obj2.put("BuyType",data.getInt("BuyType"));
                        obj1.put("TypeID", 1);
                        obj1.put("Data", obj2);
                        Log.e("evreren",obj1.toString());
                        Log.e("bengkui","Test");
                        UnityPlayer.UnitySendMessage("SDKTool(Instance)", "SDKCallBack", obj1.toString());
                    }else {
                        String GoodsID = data.getString("GoodsID");
                        JSONObject obj1 = new JSONObject();
                        JSONObject obj2 = new JSONObject();
                        obj2.put("FucID", 5);
                        obj2.put("GoodsID", GoodsID);
                        obj2.put("OrderID", data.getString("orderId"));
                        obj2.put("Amount", data.getInt("amount"));
                        obj2.put("Name", data.getString("proName"));
                        obj2.put("Dec", data.getString("proDec"));
                        obj2.put("Attach", "");
                        obj2.put("Code", data.getString("issucess"));
                        obj2.put("Single", data.getString("Single"));
                        obj2.put("BuyType",data.getInt("BuyType"));
                        obj1.put("TypeID", 2);
                        obj1.put("Data", obj2);
                        Log.e("evreren",obj1.toString());
                        Log.e("bengkui","Test");
                        UnityPlayer.UnitySendMessage("SDKTool(Instance)", "SDKCallBack", obj1.toString());

                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }


                break;

            case 20: // 广告
                // Null data or a missing "code" counts as 0, which reports "true"; any other code
                // reports "false".
                int code = 0;
                if(data != null) {
                    code = data.optInt("code", 0);
                }

                UnityPlayer.UnitySendMessage("AdvertTool(Instance)", "IsWatchOver", code == 0 ? "true" : "false");
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle callback is forwarded to the platform only while it exists, that is,
        // after onCreate and before onDestroy.
        if(z3rdPlatform != null) {
            z3rdPlatform.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("evreren","Gameonresume");
        if(z3rdPlatform != null) {
            z3rdPlatform.onResume();
        }
    }


    /**
     * The platform sees keys first and may consume them. Back finishes only on a second press
     * within 1000 ms; a later one restarts the window. Every back press is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(z3rdPlatform != null) {
            if(z3rdPlatform.onKeyDown(keyCode, event)) {
                return true;
            }
        }

        if(keyCode == KeyEvent.KEYCODE_BACK) {
            long curTime = System.currentTimeMillis();
            if(curTime - lastBackTime < 1000) {
                finish();
            } else {
                lastBackTime = curTime;

            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The platform may consume key-up events first; otherwise the default handling runs.
        if(z3rdPlatform != null) {
            if(z3rdPlatform.onKeyUp(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }



    @Override
    protected void onDestroy() {
        // Releases the delegate and destroys the platform before clearing instance, so that static
        // entry points then see no activity. The process is killed afterwards, so nothing outlives
        // this activity.
        if(mGameDelegate != null) {
            mGameDelegate.release();
            mGameDelegate = null;
        }

        if(z3rdPlatform != null) {
            z3rdPlatform.onDestroy();
            z3rdPlatform = null;
        }
        instance = null;

        super.onDestroy();
        //结束你的app
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if(z3rdPlatform != null) {
            z3rdPlatform.onStart();
        }
    }

    @Override
    protected void onStop() {
        // The platform stops before the activity's own onStop runs.
        if(z3rdPlatform != null) {
            z3rdPlatform.onStop();
        }

        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(z3rdPlatform != null) {
            z3rdPlatform.onRestart();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(z3rdPlatform != null) {
            z3rdPlatform.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the platform.
        if(z3rdPlatform != null) {
            z3rdPlatform.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A null order is ignored. The activity passes itself as the listener, so the delegate's
     * result arrives in respPay.
     */
    private void reqPay(JSONObject orderInfo) {
        if(orderInfo == null) return;


        if(mGameDelegate != null) {
            mGameDelegate.reqPay(orderInfo, this);
        }
    }


    /**
     * Static path used by UnityCallBack. It needs a delegate created in onCreate and reports
     * through the static listener, which is the activity once onCreate has run.
     */
    private static void newreqPay(JSONObject orderInfo) {
        if(orderInfo == null) return;


        if(static_mGameDelegate != null) {
            ZGameDelegate.newreqPay(orderInfo, listener);
        }
    }

    @Override
    public void respPay(JSONObject result) {
        Log.e("evreren","respPay");
        // Old-style pay results reach Unity through callUnity's funcId 5 branch.
        callUnity(5, result);
    }

    /**
     * Adds bonus fields from the goods name and amount. The two gift packs have fixed values. The
     * coin pack maps amount 2, 8 or 10 to ADDID 1, 2 or 3 with 200, 880 or 1200 gold, and other
     * amounts keep zeros with type "Jinbi". Unknown names send zeros and an empty type. For
     * example, the coin pack with amount 8 sends ADDID 2 and ADDAwardGold 880.
     */
    @Override
    public void newrespPay(String OrderId, String GoodsName, String dec,int amount , boolean isSuccess) {
        try {
            JSONObject obj1 = new JSONObject();
            JSONObject obj2 = new JSONObject();
            int addid = 0;
            int addAwardWeapon = 0;
            int addAwardGold = 0;
            String addPayCardType = "";
            if (GoodsName.equals("新手大礼包")){
                addid = 1; addAwardWeapon = 2002;addAwardGold = 300; addPayCardType = "Libao";
            }else if (GoodsName.equals("豪华大礼包")){
                addid = 2; addAwardWeapon = 4002;addAwardGold = 4880; addPayCardType = "Libao";
            }else if (GoodsName.equals("一堆金币")){
                addPayCardType = "Jinbi";
                if (amount == 2){
                    addid = 1;
                    addAwardWeapon = 0;
                    addAwardGold = 200;
                }else if (amount == 8){
                    addid = 2;
                    addAwardWeapon = 0;
                    addAwardGold = 880;
                }else if (amount == 10){
                    addid = 3;
                    addAwardWeapon = 0;
                    addAwardGold = 1200;
                }
            }
            obj2.put("FucID", 5);
            obj2.put("GoodsID", "");
            obj2.put("OrderID", OrderId);
            obj2.put("Amount", amount);
            obj2.put("Name", GoodsName);
            obj2.put("Dec", dec);
            obj2.put("Attach", "");
            // Code is sent as the string "true" or "false".
            obj2.put("Code", "" + isSuccess);
            obj2.put("ADDID",addid);
            obj2.put("ADDAwardWeapon",addAwardWeapon);
            obj2.put("ADDAwardGold",addAwardGold);
            obj2.put("ADDPayCardType",addPayCardType);
            obj1.put("TypeID", 2);
            obj1.put("Data", obj2);
            Log.e("zdjoysnewrespPay", obj1.toString());
            UnityPlayer.UnitySendMessage("SDKTool(Instance)", "SDKCallBack", obj1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdResult(int code) {

    }
}
