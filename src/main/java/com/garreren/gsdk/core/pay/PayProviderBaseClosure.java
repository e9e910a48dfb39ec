/*
 * Handles the HTTP reply to an order-status check: it parses the body as JSON, reads its integer
 * "status" and reports one CheckOrderResultInfo to the ICheckOrderHandler passed to the
 * constructor. A non-success HTTP status gives NetworkError; a body that is unparsable or not a
 * JSON object gives JsonError; status 1 gives Paid; any other status gives Unpaid.
 */
package com.garreren.gsdk.core.pay;

import android.util.Log;

import com.garreren.gsdk.core.pay.checkOrder.CheckOrderResultInfo;
import com.garreren.gsdk.core.pay.checkOrder.ECheckOrderResultStatus;
import com.garreren.gsdk.core.pay.checkOrder.ICheckOrderHandler;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class PayProviderBaseClosure implements IHttpRequestHandler {
    PayProviderBaseClosure(PayProviderBase payProviderBase, ICheckOrderHandler checkOrderHandler) {
        this.outer = payProviderBase;
        this.checkOrderHandler = checkOrderHandler;
    }

    public void Callback(HttpResponseInfo httpResponseInfo) {
        Log.i(this.getClass().getSimpleName(), "PHP检查订单状态回复:" + httpResponseInfo.Content);
        JSONTokener tokener;
        JSONObject orderJsonObj;
        int ret;
        // Only a Succeed HTTP status reaches parsing; every other status falls through to the
        // NetworkError result at the end.
        if (httpResponseInfo.Status == EHttpResponseStatus.Succeed) {
            tokener = new JSONTokener(httpResponseInfo.Content);
            try {
                // nextValue returns whatever JSON value comes first, so a top-level array or
                // string fails the cast and becomes JsonError, the same as an empty or malformed
                // body or a missing or non-numeric "status" key.
                orderJsonObj = (JSONObject) tokener.nextValue();
                ret = orderJsonObj.getInt("status");
            } catch (JSONException | ClassCastException e) {
                // ErrorMsg carries the exception message and its stack trace, joined by CRLF.
                String msg = e.getMessage()+"\r\n"+Util.GetStackTraceString(e);
                Log.e(getClass().getSimpleName(), "JSON错误: "+msg);
                CheckOrderResultInfo resultInfo = new CheckOrderResultInfo();
                resultInfo.Status = ECheckOrderResultStatus.JsonError;
                resultInfo.ErrorMsg = msg;
                this.checkOrderHandler.Callback(resultInfo);
                // Each branch returns right after its callback, so the handler is called exactly
                // once per response.
                return;
            }

            // Only status 1 means paid; 0 or 2, for example, both map to Unpaid, with the raw
            // number kept as text in ErrorMsg.
            if (ret != 1) {
                Log.e(this.getClass().getSimpleName(), "PHP检查订单接口返回错误 <status> "+ret);
                CheckOrderResultInfo resultInfo = new CheckOrderResultInfo();
                resultInfo.Status = ECheckOrderResultStatus.Unpaid;
                resultInfo.ErrorMsg = String.valueOf(ret);
                this.checkOrderHandler.Callback(resultInfo);
                return;
            }

            Log.e(this.getClass().getSimpleName(), "PHP检查订单接口返回成功 <status> "+ret);
            CheckOrderResultInfo resultInfo = new CheckOrderResultInfo();
            resultInfo.Status = ECheckOrderResultStatus.Paid;
            // ErrorMsg holds "1" on success too, and Order stays null because no order data from
            // the reply is copied.
            resultInfo.ErrorMsg = String.valueOf(ret);
            this.checkOrderHandler.Callback(resultInfo);
            return;
        }

        CheckOrderResultInfo resultInfo = new CheckOrderResultInfo();
        resultInfo.Status = ECheckOrderResultStatus.NetworkError;
        // ErrorMsg names the failed HTTP status through the enum's toString.
        resultInfo.ErrorMsg = "http response status: "+httpResponseInfo.Status.toString();
        this.checkOrderHandler.Callback(resultInfo);
    }

    final PayProviderBase outer;
    final ICheckOrderHandler checkOrderHandler;
}
