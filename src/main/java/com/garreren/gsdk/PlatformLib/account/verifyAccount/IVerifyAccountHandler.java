/*
 * Callback contract that receives an account verification outcome as a VerifyAccountInfo.
 */
package com.garreren.gsdk.PlatformLib.account.verifyAccount;

public interface IVerifyAccountHandler {
	/**
	 * 验证账号回调原型
	 * @param info
	 */
	void Callback(VerifyAccountInfo info);
}
