/*
 * Holds one device's ID plus free-form extra fields, and flattens both into a single JSON object
 * in which the ExtraJson keys are written after DeviceID.
 */
package com.garreren.gsdk.core.device;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo
{
    public String DeviceID;

    /**
     * Starts as an empty object rather than null, so ToJsonObject can walk its keys without a
     * check.
     */
    public JSONObject ExtraJson = new JSONObject();

    public JSONObject ToJsonObject()
    {
        JSONObject ret = new JSONObject();
        try {
            ret.put("DeviceID", DeviceID);
            Iterator<String> iter = ExtraJson.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // An extra key named DeviceID would replace the ID written above, because put
                // overwrites an existing key.
                ret.put(key, ExtraJson.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
