/*
 * Result of one payment attempt as passed to IPayHandler; toString renders the status code and the
 * other fields as a JSON string.
 */
package com.garreren.gsdk.core.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultInfo {
    public EPayResultStatus Status;
    public String InfoStr;
    public int InternalErrorCode;
    public String InternalErrorStr;
    public String OrderIDStr;
    /**获取订单号，成功时才有**/
    public String CheckOrder;

    /**
     * Status defaults to Failed and InternalErrorCode to 0.
     */
    public PayResultInfo() {
        this.Status = EPayResultStatus.Failed;
    }

    public String toString() {
        JSONObject retObj = new JSONObject();
        try {
            // Status must be non-null here or toString throws NullPointerException.
            retObj.put("Status", this.Status.getValue());
            retObj.put("InfoStr", this.InfoStr);
            retObj.put("InternalErrorCode", this.InternalErrorCode);
            retObj.put("InternalErrorStr", this.InternalErrorStr);
            retObj.put("OrderIDStr", this.OrderIDStr);
            retObj.put("CheckOrder", this.CheckOrder);
            return retObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
