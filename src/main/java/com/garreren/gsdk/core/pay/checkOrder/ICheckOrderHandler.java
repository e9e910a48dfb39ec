/*
 * Receives the CheckOrderResultInfo produced once an order-status check ends.
 */
package com.garreren.gsdk.core.pay.checkOrder;

public interface ICheckOrderHandler {
    public abstract void Callback(CheckOrderResultInfo resultInfo);
}
