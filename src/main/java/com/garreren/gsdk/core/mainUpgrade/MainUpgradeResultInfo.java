/*
 * Outcome of an upgrade check, passed to IMainUpgradeHandler; toString writes Status as its
 * integer code plus ErrorMsg as JSON, so Status must be set first.
 */
package com.garreren.gsdk.core.mainUpgrade;

import org.json.JSONException;
import org.json.JSONObject;

public class MainUpgradeResultInfo
{
    public EMainUpgradeStatus Status;
    public String ErrorMsg;

    @Override
    public String toString() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("Status", Status.getValue());
            jsonObj.put("ErrorMsg", ErrorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }
}
