/*
 * Contract for a device source that offers callback-based and direct device-info retrieval plus an
 * availability check.
 */
package com.garreren.gsdk.core.device;

public interface IDeviceProvider
{
    void Initialize();

    void StartGetDeviceInfo(IGetDeviceInfoHandler handler);

    GetDeviceInfoResultInfo GetDeviceInfo();

    boolean APIAvailableGetDeviceInfo();
}
