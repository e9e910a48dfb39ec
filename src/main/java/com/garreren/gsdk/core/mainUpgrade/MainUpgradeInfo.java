/*
 * Caller-supplied overrides for the upgrade check, parsed from a JSON string; a missing
 * ChannelName or a zero CurVersionCode means the platform's own value is used.
 */
package com.garreren.gsdk.core.mainUpgrade;

import com.telnorel.base.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MainUpgradeInfo
{
    String ChannelName;

    int CurVersionCode = 0;

    public MainUpgradeInfo() {}

    /**
     * Null or empty input keeps both defaults. Otherwise both keys must be present, since
     * getString and getInt throw JSONException when one is missing; e.g.
     * {"ChannelName":"","CurVersionCode":0} parses but changes nothing.
     */
    public MainUpgradeInfo(String jsonStr) throws JSONException {
        if (!Util.StringIsNullOrEmpty(jsonStr)) {

            JSONObject jsonObj = new JSONObject(jsonStr);
            String channelName = jsonObj.getString("ChannelName");
            if (Util.StringIsNullOrEmpty(channelName) == false) {
                ChannelName = channelName;
            }

            int curVersionCode = jsonObj.getInt("CurVersionCode");
            if (curVersionCode != 0) {
                CurVersionCode = curVersionCode;
            }

        }

    }

    @Override
    public String toString() {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ChannelName", ChannelName);
            jsonObj.put("CurVersionCode", CurVersionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }
}
