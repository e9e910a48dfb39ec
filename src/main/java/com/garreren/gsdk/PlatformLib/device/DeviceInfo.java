/*
 * Carries a device ID plus arbitrary extra fields, and ToJsonObject flattens both into a single
 * new JSON object.
 */
package com.garreren.gsdk.PlatformLib.device;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
	/**设备ID*/
	public String DeviceID;
	/**额外的数据Json*/
	public JSONObject ExtraJson = new JSONObject();
	
	public JSONObject ToJsonObject(){
		JSONObject ret = new JSONObject();
		try {
			ret.put( "DeviceID", DeviceID );
			// Extra keys are copied after DeviceID, so an extra key named DeviceID overwrites the
			// ID.
			Iterator<String> it = ExtraJson.keys();
			while( it.hasNext() ){
				String key = it.next();
				ret.put(key, ExtraJson.get(key));
			}
		} catch (JSONException e) {
			// On an error the stack trace is printed and the partly filled object is still
			// returned.
			e.printStackTrace();
		}
		return ret;
	}
}
