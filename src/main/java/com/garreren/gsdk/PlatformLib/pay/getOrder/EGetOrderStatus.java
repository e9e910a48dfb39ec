/*
 * Order-request outcomes with fixed numeric codes from getValue; codes 2 to 5 are unused and
 * InternalError is 100.
 */
package com.garreren.gsdk.PlatformLib.pay.getOrder;

public enum EGetOrderStatus {

    Succeed(0),
    Failed(1),
    ProviderNotAvailable(6),
    APINotSupport(7),
    ServerError(8),
    JSONError(9),
    InternalError(100);

    private final int id;

    EGetOrderStatus(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }
}
