/*
 * Outcomes of a device-info query, each tied to a fixed integer code that getValue returns.
 */
package com.garreren.gsdk.core.device;

public enum EGetDeviceInfoStatus {
    Succeed(0),
    ProviderNotAvailable(1),
    APINotSupport(2),

    Failed(3),
    InternalError(100);

    private final int id;
    EGetDeviceInfoStatus(int id) { this.id = id; }
    public int getValue() { return id; }
}
