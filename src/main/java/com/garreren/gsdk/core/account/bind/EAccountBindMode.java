/*
 * Names the two ways a bind can proceed; no numeric codes are attached.
 */
package com.garreren.gsdk.core.account.bind;

public enum EAccountBindMode {
	Login, Regist
}
