/*
 * Login outcome codes; getValue returns the fixed integer, from 0 for Succeed through 5 for
 * OverTime, and 100 for InternalError.
 */
package com.garreren.gsdk.core.account.WXLogin;

/**
 * 微信侧登录回调状态
 */
public enum WXLoginResultStatus
{
	Succeed(0), Cancelled(1), GetUlrFail(2), GetPictureFail(3), Failed(4), OverTime(5), // 超时
	InternalError(100); // 内部异常

	private final int id;

	WXLoginResultStatus(int id)
	{
		this.id = id;
	}

	public int getValue()
	{
		return id;
	}
}
