/*
 * Carries a login outcome plus its login type to an ITelnorelLoginCallBack and serializes it as a
 * flat JSON string.
 */
package com.garreren.gsdk.core.account.yougulogin;

import com.garreren.gsdk.core.account.AccountInfo;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class TelnorelLoginResultInfo {
	public AccountInfo AccountInfo;

	public ELoginResultStatus Status;
	public int InternalErrorCode;
	public String ErrorMsg;
	public boolean NoVerify = false;
	/**
	 * It is always written to the JSON and reads 0 when unset.
	 */
	public int LoginType;
	
	@Override
	public String toString() {
		// Unlike LoginResultInfo, this starts from an empty object, so account data appears only
		// as the string under AccountInfo.
		JSONObject jsonObj = new JSONObject();
		try {
			// Status must be set before calling, since its code is read unconditionally.
			jsonObj.put("Status", Status.getValue());
			jsonObj.put("InternalErrorCode", InternalErrorCode);
			jsonObj.put("ErrorMsg", ErrorMsg);
			jsonObj.put("NoVerify", NoVerify);
			if(AccountInfo != null)
			{
				jsonObj.put("AccountInfo", AccountInfo.toString());
			}
			jsonObj.put("LoginType", LoginType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj.toString();
	}
}
