/*
 * Outcome of a verification, plus a token and any extra JSON returned alongside it.
 */
package com.garreren.gsdk.core.account.verifyAccount;

import org.json.JSONObject;

public class VerifyAccountInfo {
	public EVerifyAccountStatus	Status;
	public int					InternalErrorCode;
	public String				ErrorMsg;
	public String				Token;
	public JSONObject			ExtraJson;
}
