/*
 * Callback that receives the RegistResultInfo of a registration.
 */
package com.garreren.gsdk.core.account.regist;

public interface IRegistHandler {
	public void Callback(RegistResultInfo result);
}
