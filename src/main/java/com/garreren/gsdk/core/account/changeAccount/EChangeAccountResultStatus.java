/*
 * An account change has only two codes: success is 0 and internal failure is 100.
 */
package com.garreren.gsdk.core.account.changeAccount;

public enum EChangeAccountResultStatus {
	Succeed(0), InternalError(100);

	private final int id;

	private EChangeAccountResultStatus(int id) {
		this.id = id;
	}

	public int getValue() {
		return id;
	}
}
