/*
 * Holds the outcome of an order check and serializes it as JSON, writing Status as its numeric
 * code; toString returns an empty string if building the JSON fails.
 */
package com.garreren.gsdk.PlatformLib.pay.checkOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckOrderResultInfo {
    public ECheckOrderResultStatus Status;
    public String ErrorMsg;

    @Override
    public String toString() {
        try {
            JSONObject jsonObj = new JSONObject();
            // Status must be set before calling, or getValue throws.
            jsonObj.put("Status", Status.getValue());
            jsonObj.put("ErrorMsg", ErrorMsg);
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
