/*
 * Outcome of an order request, with the raw server reply kept alongside; ToJsonObject builds the
 * JSON form and toString just stringifies it.
 */
package com.garreren.gsdk.core.pay.getOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderInfo {
    public EGetOrderStatus Status;
    public String Order;
    public String ErrorMsg;
    // Internal
    public String RawResStr;
    public JSONObject RawResJson;
    public int InternalErrorCode;
    public String InternalErrorMsg;
    public String CheckOrder; // 获取订单号才有，向PHP服务器发检查订单请求用得

    /**
     * RawResJson starts as an empty object, so it is non-null even when no reply was parsed;
     * Status has no default and must be set before ToJsonObject.
     */
    public GetOrderInfo() {
        this.RawResJson = new JSONObject();
    }

    public JSONObject ToJsonObject() {
        JSONObject retObj = new JSONObject();
        try {
            retObj.put("Status", this.Status.getValue());
            retObj.put("Order", this.Order);
            retObj.put("ErrorMsg", this.ErrorMsg);
            retObj.put("InternalErrorCode", this.InternalErrorCode);
            retObj.put("InternalErrorMsg", this.InternalErrorMsg);
            retObj.put("RawResStr", this.RawResStr);
            retObj.put("RawResJson", this.RawResJson);
            retObj.put("CheckOrder", this.CheckOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retObj;
    }

    public String toString() {
        JSONObject retObj = ToJsonObject();
        return retObj.toString();
    }
}
