/*
 * Callback interface that receives the PayResultInfo when a payment attempt finishes.
 */
package com.garreren.gsdk.PlatformLib.pay;

public interface IPayHandler
{
	public void Callback(PayResultInfo r);
}
