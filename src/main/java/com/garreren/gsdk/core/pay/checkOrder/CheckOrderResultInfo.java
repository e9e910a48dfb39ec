/*
 * Result of an order-status check, filled in by the HTTP response handler and serialized to JSON
 * by toString.
 */
package com.garreren.gsdk.core.pay.checkOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the other result types, Status has no default and stays null until set, so toString
 * throws if it is called first.
 */
public class CheckOrderResultInfo {
    public ECheckOrderResultStatus Status;
    public String ErrorMsg;
    public String Order;

    public String toString() {
        JSONObject retObj = new JSONObject();

        try {
            retObj.put("Status", this.Status.getValue());
            retObj.put("ErrorMsg", this.ErrorMsg);
            retObj.put("Order", this.Order);
            return retObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
