/*
 * Adapts the base library's GET task to a handler that receives only the response body, passing an
 * empty string whenever the body is null.
 */
package com.garreren.gsdk.PlatformLib.util;

import com.telnorel.base.util.HttpResponseInfo;

// 旧库的GET：使用com.telnorel.base.util.HttpRequestTask，只把回复正文交给handler（失败时为""）
public class HttpRequestTask extends com.telnorel.base.util.HttpRequestTask {

    public HttpRequestTask(final IHttpRequestHandler handler) {
        super(new com.telnorel.base.util.IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo response) {
                handler.Callback(response.Content == null ? "" : response.Content);
            }
        });
    }
}
