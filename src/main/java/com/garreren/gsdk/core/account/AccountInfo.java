/*
 * Holds one account's state and flattens it into a single JSON object, which also serves as its
 * string form.
 */
package com.garreren.gsdk.core.account;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo {
	public String CharacterID;
	public boolean Binded;
	public boolean LoggedIn;
	
	public String Password;
	public String UID;
	public long ServerID;
	public String Username;
	public JSONObject ExtraJson = new JSONObject();
	
	public JSONObject ToJsonObject() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("Username", Username);
			jsonObj.put("Password", Password);
			jsonObj.put("UID", UID);
			jsonObj.put("LoggedIn", LoggedIn);
			jsonObj.put("CharacterID", CharacterID);
			jsonObj.put("Binded", Binded);
			jsonObj.put("ServerID", ServerID);
			// Each ExtraJson entry is copied onto the top level after the fixed fields, so an
			// extra key with the same name, such as "UID", replaces the fixed value.
			Iterator<String> keyIter = ExtraJson.keys();
			while(keyIter.hasNext()) {
				String key = keyIter.next();
				jsonObj.put(key, ExtraJson.get(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	@Override
	public String toString() {
		return ToJsonObject().toString();
	}	
}
