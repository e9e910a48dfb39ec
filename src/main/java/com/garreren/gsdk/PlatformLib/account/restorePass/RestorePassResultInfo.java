/*
 * Holds the account data returned by password restore and renders it through toString as a JSON
 * object string, with one key per field.
 */
package com.garreren.gsdk.PlatformLib.account.restorePass;

import org.json.JSONException;
import org.json.JSONObject;

public class RestorePassResultInfo {
	/**用户名*/
	public String Username;
	/**密码（可能和提供给平台的密码长度不一致）*/
	public String Password;
	/**用户id（uid）*/
	public long UID;
	/**登录状态*/
	public boolean LoggedIn;
	/**令牌（用于登录/自动登录）*/
	public String Token;
	/**服务器端时间戳*/
	public long ServerTime;
	
	/**
	 * 转成json串
	 */
	public String toString(){
		JSONObject json = new JSONObject();
		try {
			json.put( "Username", Username );
			// A null String field is left out of the output, because put with a null value removes
			// the key.
			json.put( "Password", Password );
			json.put( "UID", UID );
			json.put( "LoggedIn", LoggedIn );
			json.put( "Token", Token );
			json.put( "ServerTime", ServerTime );
		} catch (JSONException e) {
			e.printStackTrace();
			// If any put fails, the result is an empty string, never partial JSON.
			return "";
		}
		return json.toString();
	}
}
