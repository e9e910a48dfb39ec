/*
 * Carries a login outcome to an ILoginHandler and serializes it as JSON, merging the account's
 * keys with the status fields.
 */
package com.garreren.gsdk.core.account.login;

import com.garreren.gsdk.core.account.AccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultInfo {
	public AccountInfo AccountInfo;

	public ELoginResultStatus Status;
	public int InternalErrorCode;
	public String ErrorMsg;
	/**
	 * It defaults to false, so a NoVerify key is written even when the caller never sets it.
	 */
	public boolean NoVerify = false;
	
	
	@Override
	public String toString() {
		 // Status must be set before calling, because its code is read unconditionally.
		 JSONObject jsonObj = (AccountInfo != null) ? AccountInfo.ToJsonObject() : new JSONObject();
		 try {
			jsonObj.put("Status", Status.getValue());
			jsonObj.put("InternalErrorCode", InternalErrorCode);
			jsonObj.put("ErrorMsg", ErrorMsg);
			jsonObj.put("NoVerify", NoVerify);
			if(AccountInfo != null)
			{
				// The account then appears twice: as merged top-level keys and again as its string
				// form under AccountInfo.
				jsonObj.put("AccountInfo", AccountInfo.toString());
			}
		 } catch (JSONException e) {
			e.printStackTrace();
		 }
		 return jsonObj.toString();
	}
}
