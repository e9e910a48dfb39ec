/*
 * Result passed to IVerifyAccountHandler.Callback, pairing an EVerifyAccountStatus with error
 * details, a token and extra JSON data.
 */
package com.garreren.gsdk.PlatformLib.account.verifyAccount;

import org.json.JSONObject;

public class VerifyAccountInfo {
	/**验证结果*/
	public EVerifyAccountStatus Status;
	/**失败时会有错误消息描述*/
	public String ErrorMsg;
	/**内部错误码*/
	public int InternalErrorCode;
	/**验证成功时会有令牌*/
	public String Token;
	/**额外的数据Json*/
	public JSONObject ExtraJson;
}
