/*
 * Account-change outcomes: 0 for success and 100 for an internal error, read through getValue.
 */
package com.garreren.gsdk.PlatformLib.account.changeAccount;

public enum EChangeAccountResultStatus {
    //操作成功
    Succeed(0),
    //内部错误(纯编程错误，不包含网络问题啊什么的)
    InternalError(100);

    private final int id;
    EChangeAccountResultStatus(int id) { this.id = id; }
    public int getValue() { return id; }
}
