/*
 * Binds the game's payment, analytics and lifecycle hooks to the DKPlatform single-player SDK and
 * to TalkingData. The constructor starts the SDK. Activity pause and resume are forwarded to both
 * libraries, and the back key hands exit to the SDK. A purchase starts in doPay, which maps the
 * request's Dec text to a pay-center product id, stores the order in instance fields and opens the
 * pay center on the UI thread through BaiduPay. The SDK callback then reads those fields, reports
 * success or failure through newPayresult and, on success only, records the charge in TalkingData.
 */
package com.evreren.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Z3rdPlatformImpl extends Z3rdPlatform{

	private static final String TAG = "evreren";
	  
	private boolean uuFirst = true;
    private boolean isRequestShowAd = false;

    private String single="";
    /**
     * These m_ fields hold the most recent order stored by doPay. The pay-center callback reads
     * m_orderid, m_proName and m_price when it fires, not when the order was placed, so a second
     * doPay before that callback changes what the first one reports.
     */
    private String m_orderid = "";
    private String m_proName = "";
    private String m_goodsId = "";
    private String m_Single = "";
    private int m_Buytype = 0;
    private int m_price = 0;
    
	public Z3rdPlatformImpl(Activity activity, ZGameDelegate hDelegate) {
		super(activity, hDelegate);
		// init runs after super returns. By then Java has run this class's field initializers, so
		// initcompletelistener is already set when init passes it to the SDK.
		init();
		
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
			// Only the back key does anything here. Exit is left to the SDK, and the activity is
			// finished and the whole process killed only once the SDK's exit callback responds.
			if (KeyEvent.KEYCODE_BACK == keyCode) {
			    DKPlatform.getInstance().bdgameExit(activity, new IDKSDKCallBack() {
		            @Override
		            public void onResponse(String arg0) {
		                activity.finish();
		                android.os.Process.killProcess(android.os.Process.myPid()); 
		            }
		        });
            }
			// Returns false for every key, so the event is never reported as consumed. The exit
			// flow runs asynchronously through the SDK callback.
			return false;
	}

	
	@Override
	protected void init(){
		
		// Initialises the SDK in SDK_PAY mode, then calls bdgameInit. The init result arrives
		// later through initcompletelistener.
		DKPlatform.getInstance().init(activity, true, DKPlatformSettings.SdkMode.SDK_PAY, initcompletelistener);
		DKPlatform.getInstance().bdgameInit(activity, new IDKSDKCallBack() {
            @Override
            public void onResponse(String arg0) {
                Log.e(TAG, "bggameInit success");
            }
        });
	}


	@Override
	public void onResume() {
		// TalkingData and the SDK's statistics are resumed here and paused in onPause, so the two
		// calls stay paired with the activity lifecycle.
		TalkingDataGA.onResume(activity);
		DKPlatform.getInstance().resumeBaiduMobileStatistic(activity);
	}


	@Override
	public void onPause() {
		TalkingDataGA.onPause(activity);
		DKPlatform.getInstance().pauseBaiduMobileStatistic(activity);
		
		DKPlatform.getInstance().bdgamePause(activity, new IDKSDKCallBack() {  
            @Override  
            public void onResponse(String data) {  
                Log.d("GameMainActivity","bggamePause success");  
            }  
        });  
	}


	@Override
	public void onStop() {
	}


	@Override
	public void onRestart() {
		
	}


	@Override
	protected void showAd() {
		isRequestShowAd = true;
	}


	@Override
	public void onDestroy() {
	}

	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void chapter(String num) {
		// The value repeats the key as a prefix. For example, chapter("3") sends event "chapter"
		// with {"chanpternum": "chanpternum:3"}. endless_level and endless_time follow the same
		// pattern.
		Map<String, Object> map = new HashMap<String, Object>() ;
		map.put("chanpternum", "chanpternum:" + num) ;
		TalkingDataGA.onEvent("chapter", map);
	}


	@Override
	public void endless_level(String level) {
		Map<String, Object> map = new HashMap<String, Object>() ;
		map.put("endless_level", "endless_level:" + level) ;
		TalkingDataGA.onEvent("endless_level", map);
	}


	@Override
	public void endless_time(String time) {
		Map<String, Object> map = new HashMap<String, Object>() ;
		map.put("endless_time", "endless_time:" + time) ;
		TalkingDataGA.onEvent("endless_time", map);
	}

	
@Override
public String  doPay(JSONObject jsonObject){
	Log.e(TAG, "dopay" + jsonObject.toString());
	// The local order id is the current time in milliseconds as a decimal string; the request's
	// OrderID is not used for this.
	String orderId = System.currentTimeMillis() + "";
	int amount = 0;
	String proName = "";
	String desc = "" ;
	String bdid = "" ;
	String goodsId = "" ;
	String single = "" ;
	int buytype = 0 ;
	try {
		  // The sentinel OrderID returns null before anything is stored or started. Null is also
		  // the value that means "accepted", so reqPay sends no result for it.
		  if (jsonObject.getString("OrderID").equals("111111111")){
		   	return null;
		  }
			amount = jsonObject.optInt("Amount", 0);
			buytype = jsonObject.optInt("BuyType", 0);
			// optInt falls back to 0 when Amount is missing or not numeric, so such a request
			// returns this message. reqPay turns a non-null return into an ERR_PAY_NOT_ACCEPT
			// result.
			if(amount <= 0){
				return "非法参数(支付金额应大于0)";
			}
			// getString throws JSONException for a missing key. The catch below only prints it,
			// and the payment still goes ahead with whatever was read before the failure.
			proName = jsonObject.getString("Name");
			desc = jsonObject.getString("Dec");
			goodsId = jsonObject.getString("GoodsID");
			single = jsonObject.getString("Single");
			// Maps Dec to a fixed display name and pay-center product id. For example, Dec "血包"
			// gives proName "血包" and bdid "71823". A Dec that matches no branch leaves proName as
			// the request's Name and bdid empty.
			if(desc.equals("金币1档")){
				proName = "22钻石";
				bdid = "71820";
			}else if(desc.equals("金币2档")){
				proName = "360钻石";
				bdid = "71821";
			}else if(desc.equals("金币3档")){
				proName = "280钻石";
				bdid = "71822";
			}else if(desc.equals("血包")){
				proName = "血包";
				bdid = "71823";
			}else if(desc.equals("弹夹")){
				proName = "弹夹";
				bdid = "71824";
			}else if(desc.equals("空中支援")){
				proName = "空中支援";
				bdid = "71825";
			}else if(desc.equals("豪华大礼包")){
				proName = "豪华礼包";
				bdid = "71832";
			}else if(desc.equals("特惠大礼包")){
				proName = "特惠大礼包";
				bdid = "71833";
			}else if(desc.equals("茄子机枪")){
				proName = "茄子机枪";
				bdid = "71826";
			}else if(desc.equals("仙人掌机枪")){
				proName = "仙人掌机枪";
				bdid = "71827";
			}else if(desc.equals("辣椒火箭筒")){
				proName = "辣椒火箭筒";
				bdid = "71828";
			}else if(desc.equals("洋蒜迫击炮")){
				proName = "洋蒜迫击炮";
				bdid = "71829";
			}else if(desc.equals("南瓜迫击炮")){
				proName = "南瓜迫击炮";
				bdid = "71830";
			}else if(desc.equals("草莓狙击枪")){
				proName = "草莓狙击枪";
				bdid = "71831";
			}else if(desc.equals("首充大礼包")){
				proName = "首充大礼包";
				bdid = "71834";
			}
			
	} catch (JSONException e) {
		e.printStackTrace();
	}
	
	// Locals copied into finals so the Runnable below can capture them.
	final int finalAmount = amount;
	final String finalProductName = proName;
	Log.e(TAG, "dopay" + orderId);
	m_orderid = orderId;
	m_proName = proName;
	m_price = finalAmount;
	m_Buytype = buytype;
	m_Single = single;
	m_goodsId = goodsId;
	final String finalBdid = bdid;
	// Logs a TalkingData charge request before the pay center opens. The matching onChargeSuccess
	// is sent only for status 3010 in BaiduPay.
	TDGAVirtualCurrency.onChargeRequest(orderId, proName, finalAmount, "CNY", 1, "bdsjzs");  
	
	activity.runOnUiThread(new Runnable() {

				public void run() {
					// The Runnable passes m_goodsId, m_Single and m_Buytype, reading those fields
					// when it runs on the UI thread rather than capturing the locals.
					BaiduPay(finalBdid, String.valueOf(finalAmount), finalProductName, m_goodsId ,m_Single, m_Buytype);
				}
			});
	// Null tells the caller the request was accepted. The real outcome arrives later through the
	// pay-center callback.
	return null;
	}

/**
 * Opens the SDK pay center for one product. The callback maps the returned status code to a single
 * newPayresult call, with true only for 3010.
 */
private void BaiduPay(String bdid, String finalAmount, String finalProductName,String goodsId, String single, int buytype){
	
	// The amount is passed as a string, for example "6" for Amount 6.
	GamePropsInfo propsInfo = new GamePropsInfo(bdid, finalAmount, finalProductName, "");
	//设置透传参数
	propsInfo.setThirdPay("qpfangshua");
	
	//调用支付
	DKPlatform.getInstance().invokePayCenterActivity(activity, propsInfo, null, null, new IDKSDKCallBack() {
	    
	    @Override
	    public void onResponse(String data) {
	       
	        Log.d("GamePropsActivity", data);
	        try {
	            JSONObject jsonRes = new JSONObject(data);
	            // If the response is not JSON or lacks function_status_code, an exception is
	            // thrown and caught below, and no result is reported for that response.
	            int funcCode = jsonRes.getInt("function_status_code");
	            switch (funcCode) {
	            case 3010:
	                
	                //支付成功
	                String orderId = "";
	                if(jsonRes.has("bd_order_id"))
	                    orderId = jsonRes.getString("bd_order_id");
	                
	                //百度订单完成状态
	                String status = "";
	                if(jsonRes.has("bd_order_status"))
	                    status = jsonRes.getString("bd_order_status");
	                
	                //百度商品ID
	                String productId = "";
	                if(jsonRes.has("bd_order_product_id"))
                    productId = jsonRes.getString("bd_order_product_id");
	                
	                //百度货币价格
	                String price = "";
	                if(jsonRes.has("bd_order_price"))
                    price = jsonRes.getString("bd_order_price");
                    
	                //渠道编号
	                String channel = "";
	                if(jsonRes.has("bd_order_pay_channel"))
                    channel = jsonRes.getString("bd_order_pay_channel");
	                //金额为人民币的原始值
	                jsonRes.has("bd_order_price_original");
	                Log.e(TAG, "道具购买成功");
	                // m_proName is passed as both the name and the description argument.
	                newPayresult(goodsId,m_orderid, m_proName, m_proName, m_price, true, single, buytype);
			        TDGAVirtualCurrency.onChargeSuccess(m_orderid);
	                break;
	            // Each non-success code reports false with the same arguments; the codes differ
	            // only in the log text.
	            case 3015:
	                Log.e(TAG, "用户透传数据不合法");
	                newPayresult(goodsId,m_orderid, m_proName, m_proName, m_price, false, single, buytype);
	                break;
	            case 3014:
	            	Log.e(TAG, "玩家关闭支付中心");
	            	newPayresult(goodsId,m_orderid, m_proName, m_proName, m_price, false, single, buytype);
	                break;
	            case 3011:
	            	newPayresult(goodsId,m_orderid, m_proName, m_proName, m_price, false, single, buytype);
	            	Log.e(TAG, "购买失败");
	                break;
	            case 3013:
	            	Log.e(TAG, "购买出现异常");
	            	newPayresult(goodsId,m_orderid, m_proName, m_proName, m_price, false, single, buytype);
	                break;
	            case 3012:
	                //取消支付
	            	Log.e(TAG, "玩家取消支付");
	            	newPayresult(goodsId,m_orderid, m_proName, m_proName, m_price, false, single, buytype);
	                break;
	            default:
	            	Log.e(TAG, "未知情况");
	            	newPayresult(goodsId,m_orderid, m_proName, m_proName, m_price, false, single, buytype);
	                break;
	            }
	            
	        }catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	});
	
}

private void doPayLogic(final String orderId, final int amount, final String name, final String desc,final String attach) {
	activity.runOnUiThread(new Runnable() {
		
		@Override
		public void run() {
			new AlertDialog.Builder(activity).setMessage("模拟支付成功和失败.")
			.setNegativeButton("支付失败", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onPayResult(ZErrCodes.FAILED, null, null, orderId, attach);
                }
			})
			.setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
            	@Override
                public void onClick(DialogInterface dialog, int which) {
            		onPayResult(ZErrCodes.SUCCESS, null, "987654321", orderId, attach);
                }
            }).create().show();
		}
	});
}

//初始化完成回调
	IDKSDKCallBack initcompletelistener = new IDKSDKCallBack(){
		// Logs the raw init response. A response that is not JSON or lacks function_code only
		// prints a stack trace.
		@Override
		public void onResponse(String data) {
			Log.d("GameMainActivity",data);
			
			try {
				new JSONObject(data).getInt("function_code");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	};
	
	
}
