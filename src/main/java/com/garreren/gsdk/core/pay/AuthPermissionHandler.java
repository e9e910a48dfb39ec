/*
 * One-method callback through which a provider hands back an AuthPermissionResultInfo.
 */
package com.garreren.gsdk.core.pay;

public interface AuthPermissionHandler {
    public abstract void Callback(AuthPermissionResultInfo result);
}
