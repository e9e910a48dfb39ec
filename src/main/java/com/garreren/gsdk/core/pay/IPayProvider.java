/*
 * Contract a payment backend implements: set itself up, run payment and permission screens, check
 * an order's status, finish the current payment and report the pay user id and exchange rate and
 * name.
 */
package com.garreren.gsdk.core.pay;

import com.garreren.gsdk.core.pay.checkOrder.ICheckOrderHandler;

public interface IPayProvider {
    public abstract void Initialize();
    public abstract void StartPayWithGUI(PayInfo info, IPayHandler gamePayHandler);
    public abstract void StartCheckOrder(String checkOrderStr, ICheckOrderHandler checkOrderHandler);
    public abstract void StartAuthPermissionGUI(String propID, String userID, AuthPermissionHandler authHandler);
    public abstract void StartAuthPermissionGUI2(AuthPermission2Handler authHandler);
    public abstract void FinishCurrentPay(boolean showGUI);
    public abstract String getPayUserId();
    public abstract float GetExchangeRate();
    public abstract String GetExchangeName();
}
