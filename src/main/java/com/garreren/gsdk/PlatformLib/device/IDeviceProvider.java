package com.garreren.gsdk.PlatformLib.device;

/**
 * 设备信息API接口
 */
public interface IDeviceProvider {
	/**
	 * 初始化获取设备信息
	 */
	void Initialize();
	
	/**
	 * 是否支持异步获取设备信息
	 * @return
	 */
	boolean APIAvailableGetDeviceInfo();
	
	/**
	 * 开始异步获取设备信息
	 */
	void StartGetDeviceInfo(IGetDeviceInfoHandler handler);
	
	/**
	 * 获取设备信息
	 */
	GetDeviceInfoResultInfo GetDeviceInfo();
}
