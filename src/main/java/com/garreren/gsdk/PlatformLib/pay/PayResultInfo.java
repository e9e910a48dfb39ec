/*
 * Result handed to IPayHandler. Status defaults to Failed until a provider sets it, and toString
 * emits the numeric status code, not the enum name.
 */
package com.garreren.gsdk.PlatformLib.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultInfo
{
	public EPayResultStatus Status = EPayResultStatus.Failed;
	public String InfoStr;

	public int InternalErrorCode;
	public String InternalErrorStr;

	@Override
	public String toString()
	{
		JSONObject tmpjson = new JSONObject();

		try
		{
			tmpjson.put("Status", Status.getValue());
			tmpjson.put("InfoStr", InfoStr);
			tmpjson.put("InternalErrorCode", InternalErrorCode);
			tmpjson.put("InternalErrorStr", InternalErrorStr);
		} catch (JSONException e1)
		{
			e1.printStackTrace();

			// A serialization failure returns an empty string instead of partial JSON.
			return "";
		}

		return tmpjson.toString();
	}
}
