/*
 * Single-method callback that receives the CheckOrderResultInfo describing an order check.
 */
package com.garreren.gsdk.PlatformLib.pay.checkOrder;

public interface ICheckOrderHandler {
    void Callback(CheckOrderResultInfo Result);
}
