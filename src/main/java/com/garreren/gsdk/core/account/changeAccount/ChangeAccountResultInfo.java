/*
 * Plain holder for an account-change outcome, handed to IChangeAccountHandler; it has no JSON
 * form.
 */
package com.garreren.gsdk.core.account.changeAccount;

import com.garreren.gsdk.core.account.AccountInfo;

public class ChangeAccountResultInfo {
	public AccountInfo					AccountInfo;

	public EChangeAccountResultStatus	Status;
	public int							InternalErrorCode;
	public String						ErrorMsg;
}
