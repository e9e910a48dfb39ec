/*
 * Result of a bind attempt; toString flattens the account fields, when present, together with the
 * status and error into one JSON string.
 */
package com.garreren.gsdk.PlatformLib.account.bind;

import com.garreren.gsdk.PlatformLib.account.AccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BindResultInfo
{
    public EBindResultStatus Status;
    public int InternalErrorCode;
    public String ErrorMsg;
    public AccountInfo AccountInfo;

    @Override
    public String toString() {
        JSONObject jobject;
        // Starting from the account object places the status keys at the same level and lets them
        // overwrite any same-named account or extra keys.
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
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return jobject.toString();
    }
}
