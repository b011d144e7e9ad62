/*
 * Base platform hooks used by GameActivity. Every lifecycle, ad, banner and progress hook does
 * nothing, and the boolean hooks return false, so the activity falls back to its own handling. The
 * two final pay-result methods forward results to the delegate. Those pay callbacks only work
 * before onDestroy, which clears the delegate.
 */
package com.evreren.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import org.json.JSONObject;

public class Z3rdPlatform {

    protected Activity activity;
    private ZGameDelegate delegate;

    public Z3rdPlatform(Activity activity, ZGameDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    /**
     * Drops the activity and delegate; after this the final pay-result methods cannot reach the
     * delegate.
     */
    public void onDestroy() {
        activity = null;
        delegate = null;
    }

    protected void init() {

    }

    public void showBanner(){

    }
    public void showBanner(String dec){

    }

    protected void showAd() {

    }

    protected void showVideo() {

    }

    protected void hideAd() {

    }

    /**
     * Returns null by default.
     */
    protected String doPay(JSONObject data) {
        return null;
    }

    public boolean adEnable() {
        return false;
    }

    /**
     * Final so that every platform reports results through the delegate's respPay in the same way.
     */
    protected final void onPayResult(int code, String msg, String payno, String orderId, String attach) {
        delegate.respPay(code, msg, payno, orderId, attach);
    }

    /**
     * Forwards the new-style result with all eight fields to the delegate's newrespPay.
     */
    protected final void newPayresult(String goodsId, String orderId, String proName, String proDec, int amount, boolean isSuccess, String single, int buyType) {
        Log.e("evreren","newPayresult");
        delegate.newrespPay(goodsId, orderId, proName, proDec, amount, isSuccess, single, buyType);
    }
    public void reqcheckpay() {

    }
    public void onPause() {

    }
    public void onResume() {

    }
    public void onStart() {

    }
    public void onStop() {

    }
    public void onRestart() {

    }
    public void onNewIntent(Intent intent) {

    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
    /**
     * Returning false lets GameActivity handle the key itself, including the double-press back
     * exit.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void chapter(String progress){

    }

    public void endless_level(String point){

    }

    public void endless_time(String time)
    {

    }
}
