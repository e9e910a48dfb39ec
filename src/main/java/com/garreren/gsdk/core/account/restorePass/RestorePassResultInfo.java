/*
 * Holds the credentials, UID, token and server time returned by a password restore and renders
 * them as one flat JSON string.
 */
package com.garreren.gsdk.core.account.restorePass;

import org.json.JSONException;
import org.json.JSONObject;

public class RestorePassResultInfo {
	public String Username;
	public String Password;
	public long UID;
	public String Token;
	public long ServerTime;
	public boolean LoggedIn;

	@Override
	public String toString() {
		JSONObject jsonObj = new JSONObject();
		// If any put throws, this empty string is returned instead of partial JSON; a null string
		// field leaves its key out.
		String str = "";
		try {
			jsonObj.put("Username", Username);
			jsonObj.put("Password", Password);
			jsonObj.put("UID", UID);
			jsonObj.put("LoggedIn", LoggedIn);
			jsonObj.put("Token", Token);
			jsonObj.put("ServerTime", ServerTime);
			str = jsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}
}
