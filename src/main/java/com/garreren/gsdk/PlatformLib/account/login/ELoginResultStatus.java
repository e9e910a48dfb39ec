/*
 * Login outcomes with numeric codes read through getValue. VerifyFailed is 6 here but 7 in the
 * bind enum, so codes cannot be compared across the two enums.
 */
package com.garreren.gsdk.PlatformLib.account.login;

public enum ELoginResultStatus {
    //登录成功
    Succeed(0),
    //用户名格式错误
    UsernameFormatError(1),
    //用户名不存在
    UsernameNotExist(2),
    //密码格式错误
    PasswordFormatError(3),
    //错误的密码
    WrongPassword(4),
    //登录已取消
    Cancelled(5),
    //验证错误
    VerifyFailed(6),
    //登录失败
    Failed(7),
    //内部错误(纯编程错误，不包含网络问题啊什么的)
    InternalError(100);

    private final int id;
    ELoginResultStatus(int id) { this.id = id; }
    public int getValue() { return id; }
}
