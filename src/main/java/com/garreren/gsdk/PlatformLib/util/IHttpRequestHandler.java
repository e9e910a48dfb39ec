/*
 * Callback that receives a response only as a raw string, with no status.
 */
package com.garreren.gsdk.PlatformLib.util;

public interface IHttpRequestHandler {
    void Callback(String ResStr);
}
