/*
 * Account verification codes, which split failures into general, PHP-side and JSON-parse cases.
 */
package com.garreren.gsdk.core.account.verifyAccount;

public enum EVerifyAccountStatus {
	Succeed(0), Failed(1), PHPError(2), JSONError(3), InternalError(100);
	
	private final int id;
	
	private EVerifyAccountStatus(int id)
	{
		this.id = id;
	}
	
	public int getValue()
	{
		return id;
	}
}
