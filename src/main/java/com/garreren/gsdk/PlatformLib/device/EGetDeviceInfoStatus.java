/*
 * Status codes for a device-info request; getValue gives the integer that GetDeviceInfoResultInfo
 * writes as Status.
 */
package com.garreren.gsdk.PlatformLib.device;

public enum EGetDeviceInfoStatus {
	Succeed( 0 ),
	/**原生设备插件不可用*/
	ProviderNotAvailable( 1 ),
	/**原生设备插件不支持该接口*/
	APINotSupport( 2 ),
	/**获取失败*/
	Failed( 3 ),
	/**客户端内部异常*/
	InternalError( 100 );
	
	private final int id;
	
	EGetDeviceInfoStatus( int id ){ this.id = id; }
	public int getValue(){ return id; }
}
