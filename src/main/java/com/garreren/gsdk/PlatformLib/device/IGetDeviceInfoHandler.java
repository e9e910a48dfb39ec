/*
 * Callback contract that receives a device-info outcome as a GetDeviceInfoResultInfo.
 */
package com.garreren.gsdk.PlatformLib.device;

public interface IGetDeviceInfoHandler {
	/**
	 * 获取设备信息回调原型
	 * @param info
	 */
	void Callback(GetDeviceInfoResultInfo info);
}
