/*
 * Abstract base for IDeviceProvider implementations that keeps the platform reference and creates
 * an empty DeviceInfo for subclasses to fill.
 */
package com.garreren.gsdk.PlatformLib.device;

import com.garreren.gsdk.core.PlatformBase;

public abstract class DeviceProviderBase implements IDeviceProvider {
	/**平台引用*/
	public PlatformBase PlatformBaseRef;
	/**设备信息*/
	public DeviceInfo DeviceInfo;
	
	public DeviceProviderBase( PlatformBase plbase ){
		this.PlatformBaseRef = plbase;
		this.DeviceInfo = new DeviceInfo();
	}
}
