/*
 * Status codes for checking a main-package upgrade; getValue returns each constant's fixed
 * integer, and 7 is unused between SourceListEmpty and ServerError.
 */
package com.garreren.gsdk.PlatformLib.mainUpgrade;

public enum EMainUpgradeStatus {
	Succeed( 0 ),
	Failed( 1 ),
	Cancelled( 2 ),
	/**没有主包更新*/
	NoNewVersion( 3 ),
	/**当前资源列表不支持主包更新*/
	MainUpgradeNotSupported( 4 ),
	/**PHP异常*/
	PHPError( 5 ),
	/**下载资源列表为空*/
	SourceListEmpty( 6 ),
	/**服务器异常*/
	ServerError( 8 ),
	/**JSON解析异常*/
	JSONError( 9 ),
	/**客户端内部异常*/
	InternalError( 100 );

	private final int id;
	
	EMainUpgradeStatus( int id ){ this.id = id; }
	public int getValue(){ return id; }
}
