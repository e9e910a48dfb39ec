/*
 * Order-check outcomes; getValue returns the stored code, not ordinal(), so InternalError is 100
 * rather than 5.
 */
package com.garreren.gsdk.PlatformLib.pay.checkOrder;

public enum ECheckOrderResultStatus {
    Paid(0),
    Unpaid(1),
    OrderNotExist(2),
    NetworkError(3),
    JsonError(4),
    InternalError(100)
            ;

    private final int id;

    ECheckOrderResultStatus(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }
}
