/*
 * Plain data result of a password change: status, error code and message, plus the account.
 */
package com.garreren.gsdk.PlatformLib.account.changePass;

import com.garreren.gsdk.PlatformLib.account.AccountInfo;

public class ChangePassResultInfo {
    public EChangePassResultStatus Status;
    public int InternalErrorCode;
    public String ErrorMsg;
    public AccountInfo AccountInfo;
}
