/*
 * Base for device providers: it keeps the owning platform and gives each provider its own empty
 * DeviceInfo to fill.
 */
package com.garreren.gsdk.core.device;

import com.garreren.gsdk.core.PlatformBase;

public abstract class DeviceProviderBase implements IDeviceProvider
{
    public PlatformBase PlatformBaseRef;
    public DeviceInfo DeviceInfo;

    public DeviceProviderBase(PlatformBase platform)
    {
        PlatformBaseRef = platform;
        DeviceInfo = new DeviceInfo();
    }

}
