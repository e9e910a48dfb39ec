/*
 * Carries the outcome of a bind attempt to an IBindHandler and turns it into a JSON string. The
 * account's own JSON keys sit at the top level beside Status, InternalErrorCode and ErrorMsg.
 */
package com.garreren.gsdk.core.account.bind;

import com.garreren.gsdk.core.account.AccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BindResultInfo {
	public AccountInfo		AccountInfo;

	public EBindResultStatus	Status;
	public int					InternalErrorCode;
	public String				ErrorMsg;

	@Override
	public String toString() {
		// With no account, the object holds only the three status keys. Status must be set before
		// calling, since its code is read unconditionally.
		JSONObject jsonObj = (AccountInfo != null) ? AccountInfo.ToJsonObject() : new JSONObject();
		try {
			jsonObj.put("Status", Status.getValue());
			jsonObj.put("InternalErrorCode", InternalErrorCode);
			jsonObj.put("ErrorMsg", ErrorMsg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj.toString();
	}
}
