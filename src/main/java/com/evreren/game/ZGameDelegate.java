/*
 * Hosts the game view and relays payment requests and results between the game and a Z3rdPlatform.
 * The constructor must run first: it registers the instance statically, installs the root layout
 * and creates the Handler. setZ3rdPlatform then stores the platform both per instance and
 * statically. reqPay and the static newreqPay store the listener and call doPay, while respPay and
 * newrespPay build result JSON for that listener. After release, both request methods return
 * without doing anything.
 */
package com.evreren.game;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZGameDelegate {

	/*[[ static field */
	private static final String TAG = "EVREREN";
	private static Z3rdPlatform static_mZ3rdPlatform;
	private static IPayListener newpayResultListener;  // 不用
	private static ZGameDelegate static_mDelegate;
	/*]]*/
	
	/*[[ static method */
	public static void newreqPay(JSONObject orderInfo, IPayListener payResultListener){
		if(static_mZ3rdPlatform == null){
			return;
		}
		// Uses the instance registered by the constructor. Unlike reqPay, this ignores the string
		// doPay returns, so no ERR_PAY_NOT_ACCEPT result is sent.
		ZGameDelegate.static_mDelegate.payResultListener = payResultListener;
		static_mZ3rdPlatform.doPay(orderInfo);
	}
	/*]]*/
	
	/*[[ member field */
	private Activity activity;
	private FrameLayout gameLayout;
	
	private IPayListener payResultListener;
	private IAdListener adListener;
	private IChannelListener channelListener;
	
	private Z3rdPlatform mZ3rdPlatform;
	private Handler mHandler;
	private Runnable rShowAd;
	private Runnable rHideAd;
	private Runnable rHideProgress;
	private Runnable rShowVideo;
	/*]]*/
	
	public ZGameDelegate(Activity activity) {
		// With a null activity the constructor only logs. It leaves every field unset and does not
		// register the instance statically.
		if (activity == null) {
			System.err.println(TAG + ": Activity should not be null.");
			return;
		}
		this.activity = activity;
		ZGameDelegate.static_mDelegate = this;
		// Replaces the activity's content with the root layout. Game views must then go through
		// this class's setContentView to land in gameLayout.
		this.activity.setContentView(layoutRoot());
		mHandler = new Handler();
	}
	
	/**
	 * 根布局，游戏内容放在其中的gameLayout里
	 */
	private View layoutRoot(){
		
		FrameLayout root = new FrameLayout(activity.getApplicationContext());
		root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		FrameLayout extraLayout = new FrameLayout(activity.getApplicationContext());
		extraLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		// 隐藏的顶层布局
		RelativeLayout visibleLayout = new RelativeLayout(activity.getApplicationContext());
		visibleLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// The top layer is GONE, so it takes no space and draws nothing over gameLayout.
		visibleLayout.setVisibility(View.GONE);
		
		root.addView(extraLayout);
		root.addView(visibleLayout);
		
		this.gameLayout = extraLayout;
		
		return root;
	}
	
	public void setContentView(View cv){
		if (cv == null || gameLayout == null) {
			return;
		}
		// Keeps at most one child by replacing child 0. Passing the current view again does
		// nothing, and so does a call with null or after release.
		View existCv = gameLayout.getChildAt(0);
		if (existCv == cv) {
			return;
		}
		if (existCv != null) {
			gameLayout.removeView(existCv);
		}
		gameLayout.addView(cv);
	}
	public void setZ3rdPlatform(Z3rdPlatform zplat){
		mZ3rdPlatform = zplat;
		static_mZ3rdPlatform=zplat;
	}

	public void release(){
		if (mHandler != null) {
			// Pending ad runnables are removed before the Handler is dropped, so they cannot run
			// after release.
			if (rShowAd != null) {
				mHandler.removeCallbacks(rShowAd);
			}
			if (rHideAd != null) {
				mHandler.removeCallbacks(rHideAd);
			}
			mHandler = null;
			rShowAd = null;
			rHideAd = null;
			rHideProgress = null;
		}
		gameLayout = null;
		activity = null;
		mZ3rdPlatform = null;
		static_mZ3rdPlatform = null;
		payResultListener = null;
		adListener = null;
		channelListener = null;
	}
	
	public void reqPay(final JSONObject orderInfo, final IPayListener payResultListener){
		if(mZ3rdPlatform == null){
			return;
		}
		this.payResultListener = payResultListener;
		String f = mZ3rdPlatform.doPay(orderInfo);
		// A non-null return is a rejection message. For example, Amount 0 gives respPay(901,
		// "非法参数(支付金额应大于0)", …), which builds msg "支付失败(code:901 非法参数(支付金额应大于0))". orderId and
		// attach are read from lowercase keys and default to "".
		if(f != null){
			respPay(ZErrCodes.ERR_PAY_NOT_ACCEPT, f, null, orderInfo.optString("orderId", ""), orderInfo.optString("attach", ""));
		}
	}
	
	protected void newrespPay(String goodsId, String orderId, String proName, String proDec, int amount, boolean isSuccess, String single,int buytype){
		Log.e("evreren", "newrespPay");
		try {
			JSONObject poJsonObject = new JSONObject();
			poJsonObject.put("orderId", orderId);
			poJsonObject.put("GoodsID", goodsId);
			poJsonObject.put("proName", proName);
			poJsonObject.put("proDec", proDec);
			poJsonObject.put("amount", amount);
			// issucess is stored as the string "true" or "false", not as a JSON boolean. BuyType
			// is stored as a number.
			poJsonObject.put("issucess", isSuccess+ "");
			poJsonObject.put("Single", single);
			poJsonObject.put("BuyType", buytype);
			Log.e(TAG, poJsonObject.toString());
			if(payResultListener != null){
				payResultListener.respPay(poJsonObject);
			}
		} catch (JSONException e) {

		}
	}
	
	protected void respPay(int code, String msg, String payno, String orderId, String attach){
		String str = "";
		// Code 0 and code 900 get fixed texts. Any other code builds text from the code and msg,
		// with a null msg treated as "".
		switch (code) {
			case ZErrCodes.SUCCESS:
				str = "支付成功";
				break;
				
			case ZErrCodes.ERR_PAY_CANCEL:
				str = "用户取消支付";
				break;
				
			default:
				str = "支付失败(code:" + code + " " + (msg == null ? "" : msg) + ")";
				break;
		}
		try {
			JSONObject poJsonObject = new JSONObject();
			poJsonObject.put("code", code);
			poJsonObject.put("msg", str);
			// payno is left out of the JSON when null. A JSONException is swallowed and the
			// listener is not called.
			if(payno != null){
				poJsonObject.put("payno", payno);
			}
			poJsonObject.put("orderId", orderId);
			poJsonObject.put("attach", attach);
			if(payResultListener != null){
				payResultListener.respPay(poJsonObject);
			}
		} catch (JSONException e) {

		}
	}
	
	
	public interface IPayListener {
		void respPay(JSONObject pay);
	}
	
	
	
	public interface IChannelListener {
		/**
		 * callback接口回调参数
		 * 
		 * @param callback
		 */
		void respChannelResult(String callback);
	}
	
	public interface IAdListener {
		void onAdResult(int resultCode);
	}

	public interface NewIPayListener{
		//参数:商品ID，订单号，商品名称，游戏内价格，支付状态
		void newrespPay(String goodsId, String orderId, String proName, int amount, boolean isSuccess);
	}
	
}
