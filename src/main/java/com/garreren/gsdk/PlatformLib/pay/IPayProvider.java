/*
 * Contract for a payment channel: initialize it once, start payments or order-status checks that
 * report back through handlers, and supply an exchange name and rate.
 */
package com.garreren.gsdk.PlatformLib.pay;

import com.garreren.gsdk.PlatformLib.pay.checkOrder.ICheckOrderHandler;

public interface IPayProvider
{
	public void Initialize();

	// 开始支付
	public void StartPayWithGUI(final PayInfo i, final IPayHandler h);

	// 开始检查订单状态
	public void StartCheckOrder(String orderid, final ICheckOrderHandler h);

	// 获取兑换名称
	public String GetExchangeName();

	// 获取渠道汇率
	public float GetExchangeRate();
}
