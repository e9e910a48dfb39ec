/*
 * Callback that receives the PayResultInfo once a payment attempt ends.
 */
package com.garreren.gsdk.core.pay;

public interface IPayHandler {
    public abstract void Callback(PayResultInfo result);
}
