/*
 * Callback that receives the ChangeAccountResultInfo of an account change.
 */
package com.garreren.gsdk.core.account.changeAccount;

public interface IChangeAccountHandler {
	public void Callback(ChangeAccountResultInfo result);
}
