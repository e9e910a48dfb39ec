/*
 * Callback variant that receives a full HttpResponseInfo, so status and error codes travel with
 * the content.
 */
package com.garreren.gsdk.PlatformLib.util;

public interface IHttpRequestHandler2 {
    void Callback(HttpResponseInfo RespInfo);
}
