/*
 * Single-method callback that receives one HttpResponseInfo with status, content and error fields.
 */
package com.telnorel.base.util;

public interface IHttpRequestHandler {
    void Callback(HttpResponseInfo response);
}
