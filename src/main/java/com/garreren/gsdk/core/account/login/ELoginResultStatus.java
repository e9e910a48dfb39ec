/*
 * Login outcome codes used by LoginResultInfo and TelnorelLoginResultInfo; they differ from the
 * bind codes after 5, since VerifyFailed is 6 here and 7 for bind.
 */
package com.garreren.gsdk.core.account.login;

public enum ELoginResultStatus {
	Succeed(0), UsernameFormatError(1), UsernameNotExist(2), PasswordFormatError(3), WrongPassword(4), Cancelled(5), VerifyFailed(
			6), Failed(7), InternalError(100);

	private final int id;

	private ELoginResultStatus(int id) {
		this.id = id;
	}

	public int getValue() {
		return id;
	}
}
