/*
 * Smaller status set for upgrade operations that reuses EMainUpgradeStatus's integers for the
 * constants they share.
 */
package com.garreren.gsdk.PlatformLib.mainUpgrade;

public enum EUpgradeStatus {
	Succeed( 0 ),
	Failed( 1 ),
	/**服务器异常*/
	ServerError( 8 ),
	/**JSON解析异常*/
	JSONError( 9 ),
	/**客户端内部异常*/
	InternalError( 100 );

	private final int id;
	
	EUpgradeStatus( int id ){ this.id = id; }
	public int getValue(){ return id; }
}
