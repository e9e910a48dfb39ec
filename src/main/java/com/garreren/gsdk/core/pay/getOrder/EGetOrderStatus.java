/*
 * Order-request outcomes with fixed integer codes; getValue supplies the code that GetOrderInfo
 * writes to JSON.
 */
package com.garreren.gsdk.core.pay.getOrder;

public enum EGetOrderStatus {
    Succeed(0),
    Failed(1),
    ProviderNotAvailable(6),
    APINotSupport(7),
    ServerError(8),
    JSONError(9),
    InternalError(100);
    private final int id;
    EGetOrderStatus(int status) { id = status; }
    public int getValue() { return id; }
}
