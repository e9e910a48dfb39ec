/*
 * Plain data result of an account change: status, error code and message, plus the resulting
 * account.
 */
package com.garreren.gsdk.PlatformLib.account.changeAccount;

import com.garreren.gsdk.PlatformLib.account.AccountInfo;

public class ChangeAccountResultInfo {
    public EChangeAccountResultStatus Status;
    public int InternalErrorCode;
    public String ErrorMsg;
    public AccountInfo AccountInfo;
}
