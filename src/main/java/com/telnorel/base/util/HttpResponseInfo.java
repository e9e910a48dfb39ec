/*
 * Public-field holder for one request's outcome, passed to IHttpRequestHandler.Callback.
 */
package com.telnorel.base.util;

public class HttpResponseInfo {
    public int InternalErrorCode;
    public String InternalErrorMsg;
    public EHttpResponseStatus Status;
    public String Content;
    public byte[] OutputStream;

}
