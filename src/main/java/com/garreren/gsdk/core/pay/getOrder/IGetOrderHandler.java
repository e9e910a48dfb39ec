package com.garreren.gsdk.core.pay.getOrder;

public interface IGetOrderHandler {
    /**
     * Check Status before reading Order or CheckOrder.
     */
    public abstract void Callback(GetOrderInfo getOrderInfo);
}
