/*
 * Result of a login attempt; toString merges the account's JSON fields with status, error code,
 * message and the NoVerify flag into one JSON string.
 */
package com.garreren.gsdk.PlatformLib.account.login;

import com.garreren.gsdk.PlatformLib.account.AccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultInfo
{
    public ELoginResultStatus Status;
    public int InternalErrorCode;
    public String ErrorMsg;
    public AccountInfo AccountInfo;
    /**
     * False unless set, so the result is serialised as needing verification by default.
     */
    public boolean NoVerify = false;

    @Override
    public String toString() {
        JSONObject jobject;
        if(AccountInfo != null)
            jobject = AccountInfo.ToJsonObject();
        else
            jobject = new JSONObject();
        try {
            // Status must be set before toString is called, since getValue is called on it without
            // a null check.
            jobject.put("Status", Status.getValue());
            jobject.put("InternalErrorCode", InternalErrorCode);
            jobject.put("ErrorMsg", ErrorMsg);
            jobject.put("NoVerify", NoVerify);
            // The account appears twice: flattened into the top level above, and again here as a
            // nested JSON string under "AccountInfo".
            if(AccountInfo != null)
                jobject.put("AccountInfo", AccountInfo.toString());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return jobject.toString();
    }
}
