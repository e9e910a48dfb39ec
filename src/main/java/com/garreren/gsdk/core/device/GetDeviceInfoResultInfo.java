/*
 * Result of a device-info query; toString merges the device fields, when present, with Status,
 * InternalErrorCode and ErrorMsg into one JSON string.
 */
package com.garreren.gsdk.core.device;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDeviceInfoResultInfo
{
    public EGetDeviceInfoStatus Status;
    public DeviceInfo DeviceInfo;

    public int InternalErrorCode;
    public String ErrorMsg;

    @Override
    public String toString() {
        JSONObject jsonObj;
        // Without device data the output still carries the three status fields, written into an
        // empty object.
        if (DeviceInfo != null) {
            jsonObj = DeviceInfo.ToJsonObject();
        } else {
            jsonObj = new JSONObject();
        }
        try {
            // Status must be set before toString is called, because its integer code is read here.
            jsonObj.put("Status", Status.getValue());
            jsonObj.put("InternalErrorCode", InternalErrorCode);
            jsonObj.put("ErrorMsg", ErrorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }
}
