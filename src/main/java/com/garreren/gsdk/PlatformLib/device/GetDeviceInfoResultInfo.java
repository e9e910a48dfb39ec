/*
 * Result of a device-info request; toString merges the device fields with the status, internal
 * code and error message into one JSON string.
 */
package com.garreren.gsdk.PlatformLib.device;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDeviceInfoResultInfo {
	/**获取结果*/
	public EGetDeviceInfoStatus Status;
	/**失败时会有错误消息描述*/
	public String ErrorMsg;
	/**内部错误码*/
	public int InternalErrorCode;
	/**设备信息*/
	public DeviceInfo DeviceInfo;
	
	/**
	 * 转成json串
	 */
	public String toString(){
		JSONObject json;
		// Without DeviceInfo, only the three status keys are written.
		if(DeviceInfo != null){
			json = DeviceInfo.ToJsonObject();
		}else{
			json = new JSONObject();
		}
		try {
			// Status must be set before toString, because getValue is called on it
			// unconditionally.
			json.put( "Status", Status.getValue() );
			json.put( "InternalErrorCode", InternalErrorCode );
			json.put( "ErrorMsg", ErrorMsg );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
