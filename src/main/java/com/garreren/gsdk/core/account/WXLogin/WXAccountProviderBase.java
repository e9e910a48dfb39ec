/*
 * Abstract base that redeclares every IWXAccountProvider method as abstract, so concrete WX
 * providers extend it and must implement all four.
 */
package com.garreren.gsdk.core.account.WXLogin;

import android.app.Activity;

import com.garreren.gsdk.core.PlatformBase;

public abstract class WXAccountProviderBase implements IWXAccountProvider
{

	@Override
	abstract public void Initialize(Activity mainActivity, PlatformBase platformBase);

	@Override
	abstract public void startWXLoginAccount(WXLoginInfo info, IWXLoginHandler handler);

	@Override
	abstract public void AutoLogin();

	@Override
	abstract public void ChangeWXLoginAccountUUID();
	
}
