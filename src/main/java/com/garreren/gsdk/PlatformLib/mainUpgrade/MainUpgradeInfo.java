/*
 * Holds optional overrides for the upgrade check, either empty or read from a JSON string, and
 * writes them back as JSON with the same two keys.
 */
package com.garreren.gsdk.PlatformLib.mainUpgrade;

import com.telnorel.base.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MainUpgradeInfo {
	
	String ChannelName;

	public MainUpgradeInfo() {}
	/**
	 * A null or empty string leaves both fields unset. Otherwise both keys must be present or
	 * JSONException is thrown, and an empty ChannelName or a CurVersionCode of 0 is ignored so the
	 * platform values apply.
	 */
	public MainUpgradeInfo(String upgradeInfoJsonStr) throws JSONException {
		if (Util.StringIsNullOrEmpty(upgradeInfoJsonStr)) {
			return;
		}
		
		JSONObject jsonObj = new JSONObject(upgradeInfoJsonStr);
		
		String channelName = jsonObj.getString("ChannelName");
		if (!Util.StringIsNullOrEmpty(channelName)) {
			this.ChannelName = channelName;
		}
		
		int curVersionCode = jsonObj.getInt("CurVersionCode");
		if (curVersionCode != 0) {
			this.CurVersionCode = curVersionCode;
		}
	}
	
	/**
	 * 0 means no override.
	 */
	int CurVersionCode = 0;
	
	@Override
	public String toString() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ChannelName", this.ChannelName);
			jsonObj.put("CurVersionCode", this.CurVersionCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObj.toString();
	}
}
