/*
 * Callback contract that receives the main-package upgrade check outcome as a
 * MainUpgradeResultInfo.
 */
package com.garreren.gsdk.PlatformLib.mainUpgrade;

public interface IMainUpgradeHandler {
	/**
	 * 检测主包更新回调原型
	 * @param info
	 */
	void Callback(MainUpgradeResultInfo info);
}
