/*
 * Contract for a WX login backend: Initialize binds it to the host activity and PlatformBase, then
 * startWXLoginAccount runs a login and reports through IWXLoginHandler.
 */
package com.garreren.gsdk.core.account.WXLogin;

import android.app.Activity;

import com.garreren.gsdk.core.PlatformBase;

public interface IWXAccountProvider
{
	abstract public void Initialize(Activity mainActivity, PlatformBase platformBase);
	//根据WXLoginInfo选择登录方式并执行
	abstract public void startWXLoginAccount(WXLoginInfo info, IWXLoginHandler wxloginhandler);
	abstract public void AutoLogin();
	abstract public void ChangeWXLoginAccountUUID();
}
