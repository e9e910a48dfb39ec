/*
 * Receives the result of a device-info request started through StartGetDeviceInfo.
 */
package com.garreren.gsdk.core.device;

public interface IGetDeviceInfoHandler
{
    void Callback(GetDeviceInfoResultInfo resultInfo);
}
