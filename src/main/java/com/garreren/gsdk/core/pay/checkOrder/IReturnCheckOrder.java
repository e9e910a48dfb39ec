/*
 * Callback that hands back a single check-order string.
 */
package com.garreren.gsdk.core.pay.checkOrder;

public interface IReturnCheckOrder {
    public abstract void Callback(String CheckOrder);
}
