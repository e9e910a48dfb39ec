/*
 * Callback that receives the TelnorelLoginResultInfo of a login.
 */
package com.garreren.gsdk.core.account.yougulogin;

public interface ITelnorelLoginCallBack {
	public void CallBack(TelnorelLoginResultInfo result);
}
