/*
 * Bind outcome codes; getValue gives the integer written as Status in BindResultInfo JSON, with
 * InternalError kept apart at 100.
 */
package com.garreren.gsdk.core.account.bind;

public enum EBindResultStatus {
	Succeed(0), UsernameFormatError(1), UsernameNotExist(2), PasswordFormatError(3), WrongPassword(4), Cancelled(5), AlreadyBinded(
			6), VerifyFailed(7), InternalError(100);

	private final int id;

	private EBindResultStatus(int id) {
		this.id = id;
	}

	public int getValue() {
		return id;
	}
}
