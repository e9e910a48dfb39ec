/*
 * Plain holder for a password-change outcome, handed to IChangePassHandler; it has no JSON form.
 */
package com.garreren.gsdk.core.account.changePass;

import com.garreren.gsdk.core.account.AccountInfo;

public class ChangePassResultInfo {
	public AccountInfo					AccountInfo;

	public EChangePassResultStatus		Status;
	public int							InternalErrorCode;
	public String						ErrorMsg;
}
