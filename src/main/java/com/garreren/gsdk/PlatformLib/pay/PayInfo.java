/*
 * Plain data describing one purchase; toString writes every field into a JSON object string for
 * logging.
 */
package com.garreren.gsdk.PlatformLib.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfo
{
	@Override
	public String toString()
	{
		JSONObject tmpjson = new JSONObject();
		try
		{
			tmpjson.put("PayID", PayID);
			tmpjson.put("PropID", PropID);
			tmpjson.put("PropName", PropName);
			tmpjson.put("PriceInCurrency", PriceInCurrency);
			tmpjson.put("ExchangeRate", ExchangeRate);
			tmpjson.put("UserID", UserID);
			tmpjson.put("UserAccount", UserAccount);
			tmpjson.put("ServerID", ServerID);
			// ExtraJson is stored as its text form; when it is null, org.json's put with null
			// drops the ExtraJsonStr key altogether.
			tmpjson.put("ExtraJsonStr", ExtraJson != null ? ExtraJson.toString() : null);
			tmpjson.put("PropDesc", PropDesc);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		return tmpjson.toString();
	}

	public String PayID;
	public String PropID;
	public String PropName;
	public String PropDesc;

	/**
	 * Whole-number price that PayProviderBase sends unchanged as the money parameter and also
	 * signs into the order token.
	 */
	public long PriceInCurrency;
	public float ExchangeRate;

	public String ServerID;
	public String UserID;
	public String UserAccount;

	public JSONObject ExtraJson;
}
