/*
 * Lists the possible payment outcomes, each with a fixed integer code that getValue returns, for
 * example 6 for FailedToGetOrder.
 */
package com.garreren.gsdk.PlatformLib.pay;

public enum EPayResultStatus {
    Succeed(0),                        // 成功支付
    Failed(1),                        // 支付错误
    Cancelled(2),                    // 用户取消
    FailedToGetOrder(6),           // 获取订单号失败
    InternalError(100);            // 内部错误

    private final int id;
    EPayResultStatus(int id) { this.id = id; }
    public int getValue() { return this.id; }
}
