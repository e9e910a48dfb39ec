/*
 * Result of a WX login attempt, rendered by toString as flat JSON.
 */
package com.garreren.gsdk.core.account.WXLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信侧登录回调结果参数
 */
public class WXLoginResultInfo
{
	public WXLoginResultInfo()
	{
	}

	/// 结果状态
	public WXLoginResultStatus Status;
	/// 内部错误码
	public int InternalErrorCode;
	/// 自定义信息
	public String ErrorMsg;
	/// 用户信息
	public WXLoginAccountInfo AccountInfo;

	@Override
	public String toString()
	{
		JSONObject jsonObj;

		// Starts from the account's flattened fields when present, so account keys sit beside
		// Status, InternalErrorCode and ErrorMsg. The account is also nested again as a string
		// under "AccountInfo".
		if (this.AccountInfo != null)
		{
			jsonObj = this.AccountInfo.ToJsonObject();
		}
		else
		{
			jsonObj = new JSONObject();
		}

		try
		{
			// Status is read without a null check, so it must be set before toString is called.
			jsonObj.put("Status", this.Status.getValue());
			jsonObj.put("InternalErrorCode", this.InternalErrorCode);
			jsonObj.put("ErrorMsg", this.ErrorMsg);

			if (this.AccountInfo != null)
			{
				jsonObj.put("AccountInfo", this.AccountInfo.toString());
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return jsonObj.toString();
	}
}
