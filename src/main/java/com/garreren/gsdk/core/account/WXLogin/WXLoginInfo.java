package com.garreren.gsdk.core.account.WXLogin;

/**
 * 微信侧登录请求信息
 */
public class WXLoginInfo
{
	/**
	 * 是否需要优谷手机登录
	 */
	public boolean isPhone = false;
}
