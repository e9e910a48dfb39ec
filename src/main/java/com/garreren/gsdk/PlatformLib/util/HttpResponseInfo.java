/*
 * Plain holder for an HTTP result: status, internal error code and message, and body text.
 */
package com.garreren.gsdk.PlatformLib.util;

public class HttpResponseInfo {
	public EHttpResponseStatus Status;
	public int InternalErrorCode;
	public String InternalErrorMsg;
	public String Content;
}
