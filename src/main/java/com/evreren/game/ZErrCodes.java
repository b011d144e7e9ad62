/*
 * Integer result codes: 0 success, 1 failure, 2 network, 200s login and 900s payment errors.
 */
package com.evreren.game;

public final class ZErrCodes {

	public static final int SUCCESS = 0;
	public static final int FAILED = 1;
	public static final int ERR_NETWORK = 2;
	
	/**
	 * 200+ 表示该错误码为登录错误码
	 */
	public static final int ERR_LOGIN_CANCEL = 200;
	public static final int ERR_LOGIN_NOT_ACCEPT = 201;

	/**
	 * 900+ 表示该错误码为支付错误码
	 */
	public static final int ERR_PAY_CANCEL = 900;
	public static final int ERR_PAY_NOT_ACCEPT = 901;
	
}
