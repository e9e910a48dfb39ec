/*
 * Outcome codes for account verification; getValue returns each constant's fixed integer, and
 * internal client errors use 100.
 */
package com.garreren.gsdk.PlatformLib.account.verifyAccount;

public enum EVerifyAccountStatus {
	Succeed( 0 ),
	Failed( 1 ),
	/**PHP异常*/
	PHPError( 2 ),
	/**JSON解析异常*/
	JSONError( 3 ),
	/**客户端内部异常*/
	InternalError( 100 );
	
	private final int id;
	
	EVerifyAccountStatus( int id ){ this.id = id; }
	public int getValue(){ return id; }
}
