/*
 * Single-method callback that receives the GetOrderInfo produced for an order request.
 */
package com.garreren.gsdk.PlatformLib.pay.getOrder;

public interface IGetOrderHandler {
    void Callback(GetOrderInfo Info);
}
