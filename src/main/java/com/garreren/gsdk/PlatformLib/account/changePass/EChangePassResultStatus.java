/*
 * Password-change outcomes: 0 for success and 100 for an internal error, read through getValue.
 */
package com.garreren.gsdk.PlatformLib.account.changePass;

public enum EChangePassResultStatus {
    //修改密码成功
    Succeed(0),
    //内部错误(纯编程错误，不包含网络问题啊什么的)
    InternalError(100);

    private final int id;
    EChangePassResultStatus(int id) { this.id = id; }
    public int getValue() { return id; }
}
