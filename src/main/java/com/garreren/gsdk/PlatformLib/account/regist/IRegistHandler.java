/*
 * Callback contract that receives a registration outcome as a RegistResultInfo.
 */
package com.garreren.gsdk.PlatformLib.account.regist;

public interface IRegistHandler {
	/**
	 * 注册回调原型
	 * @param info
	 */
	void Callback(RegistResultInfo info);
}
