/*
 * Pay outcomes with fixed integer codes that skip values (2, then 6, 10 and 100), so use getValue,
 * never ordinal(), for the code.
 */
package com.garreren.gsdk.core.pay;

public enum EPayResultStatus {
    Succeed(0),
    Failed(1),
    Cancelled(2),
    FailedToGetOrder(6),
    HaveBuy(10),
    BindAccount(11),
    InternalError(100);

    private final int id;
    EPayResultStatus(int status) { id = status; }
    public int getValue() { return id; }
};
