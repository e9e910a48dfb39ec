/*
 * Callback that receives the single WXLoginResultInfo produced when a WX login attempt ends.
 */
package com.garreren.gsdk.core.account.WXLogin;

/**
 * 登录结果回调
 */
public interface IWXLoginHandler {
	public void CallBack(WXLoginResultInfo result);
}
