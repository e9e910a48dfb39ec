/*
 * Permission-check outcomes, each tied to a fixed integer code that getValue returns for
 * serialization.
 */
package com.garreren.gsdk.core.pay;

public enum AuthPermissionResultStatus {
    Succeed(0),
    Failed(1),
    FailedAndNoProduct(2),
    FailedOther(3),
    InternalError(100);

    private final int id;
    AuthPermissionResultStatus(int status) { id = status; }
    public int getValue() { return id; }
}
