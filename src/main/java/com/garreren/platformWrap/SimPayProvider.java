/*
 * Stands in for a payment backend: every pay request is reported as succeeded at once, and the
 * handler runs before StartPayWithGUI returns. The exchange name and the 1.0 rate describe a
 * one-to-one conversion, and FinishCurrentPay keeps no state to settle.
 */
package com.garreren.platformWrap;

import android.util.Log;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.pay.EPayResultStatus;
import com.garreren.gsdk.core.pay.IPayHandler;
import com.garreren.gsdk.core.pay.IPayProvider;
import com.garreren.gsdk.core.pay.PayInfo;
import com.garreren.gsdk.core.pay.PayProviderBase;
import com.garreren.gsdk.core.pay.PayResultInfo;

public class SimPayProvider extends PayProviderBase implements IPayProvider {
    @Override
    public String GetExchangeName() {
        return "Currency";
    }

    @Override
    public float GetExchangeRate() {
        return 1.0f;
    }

    @Override
    public void FinishCurrentPay(boolean success) {
    }

    @Override
    public void Initialize() {
        super.Initialize();
    }

    @Override
    public void StartPayWithGUI(PayInfo payInfo, IPayHandler handler) {
        Log.i(getClass().getSimpleName(), "StartPayWithGUI Called!!!!!");
        PayResultInfo result = new PayResultInfo();
        // Only Status is set, and payInfo is never read, so the result carries no order details
        // back to the handler.
        result.Status = EPayResultStatus.Succeed;
        handler.Callback(result);
    }

    public SimPayProvider(PlatformBase platform) {
        super(platform);
    }
}
