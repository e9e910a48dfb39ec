/*
 * Adapts the base library's GET task to a handler that takes this package's HttpResponseInfo,
 * copying status, error code, error message and body across field by field.
 */
package com.garreren.gsdk.PlatformLib.util;

// 旧库的GET：使用com.telnorel.base.util.HttpRequestTask，把结果转成本库的HttpResponseInfo交给handler
public class HttpRequestTask2 extends com.telnorel.base.util.HttpRequestTask {

    public HttpRequestTask2(final IHttpRequestHandler2 handler) {
        super(new com.telnorel.base.util.IHttpRequestHandler() {
            @Override
            public void Callback(com.telnorel.base.util.HttpResponseInfo response) {
                HttpResponseInfo info = new HttpResponseInfo();
                // The status is matched by constant name, so both enums need the same names; a
                // name missing on this side makes valueOf throw.
                info.Status = EHttpResponseStatus.valueOf(response.Status.name());
                info.InternalErrorCode = response.InternalErrorCode;
                info.InternalErrorMsg = response.InternalErrorMsg;
                info.Content = response.Content;
                handler.Callback(info);
            }
        });
    }
}
