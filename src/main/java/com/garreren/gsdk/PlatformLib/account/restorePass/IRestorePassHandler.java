/*
 * Callback contract that receives a password-restore outcome as a RestorePassResultInfo.
 */
package com.garreren.gsdk.PlatformLib.account.restorePass;

public interface IRestorePassHandler {
	/**
	 * 找回密码回调原型
	 * @param info
	 */
	void Callback(RestorePassResultInfo info);
}
