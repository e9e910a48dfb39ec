/*
 * Callback that receives the VerifyAccountInfo of a verification.
 */
package com.garreren.gsdk.core.account.verifyAccount;

public interface IVerifyAccountHandler {
	public void Callback(VerifyAccountInfo result);
}
