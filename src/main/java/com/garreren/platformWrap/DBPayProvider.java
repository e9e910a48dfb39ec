/*
 * Pays through the DangBei pay activity in two stages. StartPayWithGUI asks the base class for an
 * order and, once it arrives, launches the pay activity for a result. Platform.OnActivityResult
 * then passes the returned code to OnPayResult, which reports it to the handler saved at the
 * start. The order strings are static and the handler is a single field, so each new payment
 * overwrites the previous one's state and only the latest payment can be answered.
 */
package com.garreren.platformWrap;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garreren.gsdk.core.IPlatform;
import com.garreren.gsdk.core.pay.EPayResultStatus;
import com.garreren.gsdk.core.pay.IPayHandler;
import com.garreren.gsdk.core.pay.IPayProvider;
import com.garreren.gsdk.core.pay.PayInfo;
import com.garreren.gsdk.core.pay.PayProviderBase;
import com.garreren.gsdk.core.pay.PayResultInfo;
import com.garreren.gsdk.core.pay.getOrder.EGetOrderStatus;
import com.garreren.gsdk.core.pay.getOrder.GetOrderInfo;
import com.garreren.gsdk.core.pay.getOrder.IGetOrderHandler;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

public class DBPayProvider extends PayProviderBase implements IPayProvider {

    public static String TAG = DBPayProvider.class.getSimpleName();

    /**
     * Request code for the pay activity; Platform.OnActivityResult compares results against this
     * field to route them here, so both sides must use it.
     */
    public static int DBPay_RequestCode = 50001;//当贝支付activity请求码

    /**
     * Same object as the platform passed in, cast to Platform to reach MainActivity; the
     * constructor throws ClassCastException if another IPlatform type is given.
     */
    public Platform PlatformImpl;

    public DBPayProvider(IPlatform platform) {
        super(platform);
        this.PlatformImpl = (Platform) platform;
    }



    private static String getOrderID;
    /**
     * Check order from the last successful order request; every OnPayResult branch reports it as
     * OrderIDStr.
     */
    private static String checkOrder;
    /**
     * Handler of the most recent StartPayWithGUI call; OnPayResult answers this one.
     */
    private IPayHandler curPayHandler;

    /**
     * Currency units per yuan: 100, the same factor StartPayWithGUI divides the price by.
     */
    @Override
    public float GetExchangeRate() {
        return 100;
    }//1元等于100人民币分钱

    @Override
    public String GetExchangeName() {
        return "Currency";
    }

    @Override
    public void FinishCurrentPay(boolean success) {
    }

    @Override
    public void Initialize() {
        super.Initialize();
    }


    @Override
    public void StartPayWithGUI(final PayInfo payInfo, final IPayHandler payHandler) {
        super.StartPayWithGUI(payInfo, payHandler);

        // Saved before the order request because the pay result arrives later through OnPayResult,
        // not through this call.
        this.curPayHandler = payHandler;

        Log.i(this.getClass().getSimpleName(), "StartPayWithGUI Called!!!!!");

        IGetOrderHandler getOrderHandler = new IGetOrderHandler() {
            @Override
            public void Callback(GetOrderInfo getOrderInfo) {
                // Any status other than Succeed ends the payment here as Failed with the order's
                // error text, and no activity is launched.
                if (getOrderInfo.Status != EGetOrderStatus.Succeed) {
                    PayResultInfo payResultInfo = new PayResultInfo();
                    payResultInfo.Status = EPayResultStatus.Failed;
                    payResultInfo.InternalErrorStr = getOrderInfo.ErrorMsg;
                    payHandler.Callback(payResultInfo);
                } else {
                    DBPayProvider.getOrderID = getOrderInfo.Order;
                    // Kept because OnPayResult gets only an int code and needs this value to
                    // report which order the result belongs to.
                    checkOrder = getOrderInfo.CheckOrder;

                    Intent it = new Intent();
                    it.setClass(PlatformImpl.MainActivity, DangBeiPayActivity.class);
                    Bundle bp = new Bundle();
                    it.putExtra("PID", payInfo.PropID.toString());
                    it.putExtra("Pname", payInfo.PropName);
                    // Divided by the exchange rate of 100, so a price of 600 currency units is
                    // sent as 6.
                    it.putExtra("Pprice", String.valueOf(payInfo.PriceInCurrency/100));

                    it.putExtra("Pdesc", payInfo.PropName);
                    it.putExtra("order", getOrderInfo.Order);

                    //启动当贝支付activity
                    PlatformImpl.MainActivity.startActivityForResult(it, DBPay_RequestCode);

                }
            }
        };

        // The pay activity is launched from the callback above, only after the order request
        // completes.
        StartGetOrder(payInfo, null, getOrderHandler);
    }

    /**
     * Maps the pay activity's back code to a result: 1 gives Succeed and 2 gives Failed. 3 gives
     * InternalError with a message about a missing or wrong PID. Any other value gives
     * InternalError with the raw value appended to InfoStr, so 7 produces text ending in ":7". A
     * prior StartPayWithGUI call is needed so that curPayHandler is set.
     */
    public void OnPayResult(int backValue){//处理当贝支付返回值

        try {

            if(backValue==1){
                PayResultInfo payResultInfo = new PayResultInfo();
                payResultInfo.Status = EPayResultStatus.Succeed;
                payResultInfo.OrderIDStr = checkOrder;
                Log.i("checkOrder----",checkOrder);
                curPayHandler.Callback(payResultInfo);
            }
            else if(backValue==2){
                PayResultInfo payResultInfo = new PayResultInfo();
                payResultInfo.Status = EPayResultStatus.Failed;
                payResultInfo.OrderIDStr = checkOrder;
                Log.i("checkOrder----",checkOrder);
                curPayHandler.Callback(payResultInfo);
            }
            else if(backValue==3) {
                PayResultInfo payResultInfo = new PayResultInfo();
                payResultInfo.Status = EPayResultStatus.InternalError;
                payResultInfo.OrderIDStr = checkOrder;
                Log.i("checkOrder----",checkOrder);
                payResultInfo.InfoStr = "订单信息获取失败（PID为空或不正确）";
                curPayHandler.Callback(payResultInfo);
            }
            else {
                PayResultInfo payResultInfo = new PayResultInfo();
                payResultInfo.Status = EPayResultStatus.InternalError;
                payResultInfo.OrderIDStr = checkOrder;
                Log.i("checkOrder----",checkOrder);
                payResultInfo.InfoStr = "文档中未书明的返回值:" + backValue;
                curPayHandler.Callback(payResultInfo);
            }
        }catch(Exception e)
        {
            // Any exception raised while building or delivering a result is only logged, so the
            // handler may never be answered.
            Log.i(TAG, "OnPayResult: fail !!!!!!!!!!!!!!!!!!!!!!!!!!!");
            e.printStackTrace();
        }
    }


}
