/*
 * Holds a single flag saying whether a phone number is involved.
 */
package com.garreren.gsdk.core.account.yougulogin;

public class TelnoRelLoginInfo {
	public boolean isPhone;
}
