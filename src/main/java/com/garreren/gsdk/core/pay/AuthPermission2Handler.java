package com.garreren.gsdk.core.pay;

/*
检查运营商支付包月授权回调
status          0:未包月  1:已包月
 */
public interface AuthPermission2Handler {
    /**
     * Unlike AuthPermissionHandler, this gets only a bare int, not a result object.
     */
    public abstract void Callback(int status);
}
