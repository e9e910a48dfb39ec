/*
 * Carries the result of an order request (status, order text, error details, raw response) and
 * turns it into a JSONObject; toString is simply that object's text. Under org.json, a null String
 * field makes put drop its key, so unset fields are absent from the output rather than null.
 */
package com.garreren.gsdk.PlatformLib.pay.getOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderInfo {
	public EGetOrderStatus Status;
	public String Order;
    public String ErrorMsg;

	public int InternalErrorCode;
	public String InternalErrorMsg;

    public String RawResStr;
	/**
	 * Starts as an empty object, so the RawResJson key is always present in ToJsonObject output.
	 */
	public JSONObject RawResJson = new JSONObject();

    public JSONObject ToJsonObject() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Status must be set first, or getValue throws before anything is written.
            jsonObj.put("Status", Status.getValue());
            jsonObj.put("Order", Order);
            jsonObj.put("ErrorMsg", ErrorMsg);
            jsonObj.put("InternalErrorCode", InternalErrorCode);
            jsonObj.put("InternalErrorMsg", InternalErrorMsg);
			jsonObj.put("RawResStr", RawResStr);
			jsonObj.put("RawResJson", RawResJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    @Override
    public String toString() {
        return ToJsonObject().toString();
    }
}
