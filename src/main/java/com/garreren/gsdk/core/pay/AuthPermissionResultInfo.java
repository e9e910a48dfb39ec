/*
 * Result of a permission check, whose toString renders every field as a JSON object with the
 * status written as its integer code.
 */
package com.garreren.gsdk.core.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthPermissionResultInfo {
    public AuthPermissionResultStatus Status;
    public String InfoStr;
    public String InternalErrorStr;
    public String TimeStr;
    public String PropID;

    /**
     * Status starts as Failed, so a result nobody fills in reports failure rather than a null
     * status.
     */
    public AuthPermissionResultInfo() {
        this.Status = AuthPermissionResultStatus.Failed;
    }

    public String toString() {
        JSONObject retObj = new JSONObject();

        try {
            // Status must be non-null here or toString throws NullPointerException.
            retObj.put("Status", this.Status.getValue());
            retObj.put("InfoStr", this.InfoStr);
            retObj.put("InternalErrorStr", this.InternalErrorStr);
            retObj.put("TimeStr", this.TimeStr);
            retObj.put("PropID", this.PropID);
            return retObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
