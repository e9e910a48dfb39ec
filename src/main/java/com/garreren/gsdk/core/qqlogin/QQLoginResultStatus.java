/*
 * Login outcomes, each tied to the numeric id that getValue returns and QQLoginResultInfo writes
 * as its Status.
 */
package com.garreren.gsdk.core.qqlogin;

public enum QQLoginResultStatus {
    Succeed(0),         // 登录成功
    Cancelled(1),       // 登录主动取消
    GetUlrFail(2),
    GetPictureFail(3),
    Failed(4),
    OverTime(5),
    InternalError(100);   // 内部错误

    private final int id;

    QQLoginResultStatus(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }
}
