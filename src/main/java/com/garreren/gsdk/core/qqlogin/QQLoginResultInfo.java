/*
 * Serializes a login result to JSON text. The account's fields are laid out flat first, then
 * Status as its numeric id, the error code and the message are added, replacing any keys with the
 * same names. Last, AccountInfo holds the account JSON again as one string. Status must be set,
 * because getValue is called on it directly.
 */
package com.garreren.gsdk.core.qqlogin;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginResultInfo {
    public QQLoginResultStatus Status;
    public int InternalErrorCode;
    public String ErrorMsg;
    public QQLoginAccountInfo AccountInfo;

    public String toString() {
        JSONObject jsonObj;
        if(AccountInfo != null) {
            jsonObj = AccountInfo.ToJsonObject();
        }else {
            jsonObj = new JSONObject();
        }

        try
        {
            jsonObj.put("Status", Status.getValue());
            jsonObj.put("InternalErrorCode", InternalErrorCode);
            jsonObj.put("ErrorMsg", ErrorMsg);
            if(AccountInfo != null) {
                jsonObj.put("AccountInfo", AccountInfo.toString());
            }
        } catch(JSONException e)
        {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }
}
