/*
 * Runs one GET on a background thread and hands an HttpResponseInfo to the handler when it
 * finishes. Every outcome, success or failure, is recorded in that one object's Status, so the
 * handler receives no exception.
 */
package com.telnorel.base.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

// GET请求：后台执行，结果在主线程交给handler。AsyncTask的结果总是投递到主线程Looper，所以也可在工作线程调用execute
public class HttpRequestTask extends AsyncTask<String, Integer, HttpResponseInfo> {
    public static String TAG = HttpRequestTask.class.getSimpleName();
    /**
     * Applied to both connect and read, so a stalled server fails after about 10 seconds in either
     * phase.
     */
    private static final int TimeoutMillis = 10000;
    private IHttpRequestHandler handler;

    public HttpRequestTask(IHttpRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    protected HttpResponseInfo doInBackground(String... urls) {
        HttpResponseInfo info = new HttpResponseInfo();
        HttpURLConnection connection = null;
        // Set only after connect() returns, it splits timeouts: one during connect is
        // ConnectionTimedOut, one while reading the code or body is SocketTimedOut.
        boolean connected = false;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(TimeoutMillis);
            connection.setReadTimeout(TimeoutMillis);
            connection.connect();
            connected = true;
            int code = connection.getResponseCode();
            // Anything but 200 is an HttpError; e.g. a 404 stores 404 as InternalErrorCode and
            // "HTTP 404 " plus the server's reason as the message.
            if (code != HttpURLConnection.HTTP_OK) {
                info.Status = EHttpResponseStatus.HttpError;
                info.InternalErrorCode = code;
                info.InternalErrorMsg = "HTTP " + code + " " + connection.getResponseMessage();
            } else {
                InputStream input = connection.getInputStream();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] data = new byte[4096];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                input.close();
                info.OutputStream = output.toByteArray();
                // The raw bytes are kept as well, and the text is always decoded as UTF-8 whatever
                // charset the server declares.
                info.Content = new String(info.OutputStream, "UTF-8");
                info.Status = EHttpResponseStatus.Succeed;
            }
        } catch (SocketTimeoutException e) {
            info.Status = connected ? EHttpResponseStatus.SocketTimedOut : EHttpResponseStatus.ConnectionTimedOut;
            info.InternalErrorMsg = e.toString();
        } catch (Exception e) {
            info.Status = EHttpResponseStatus.Failed;
            info.InternalErrorMsg = e.toString();
        } finally {
            // Runs on every path, including after a timeout or other error, so the connection is
            // released each time.
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (info.Status != EHttpResponseStatus.Succeed) {
            Log.e(TAG, "请求失败 " + urls[0] + " " + info.Status + " " + info.InternalErrorMsg);
        }
        return info;
    }

    @Override
    protected void onPostExecute(HttpResponseInfo info) {
        // Called on the main thread after doInBackground, once per run unless the task was
        // cancelled.
        handler.Callback(info);
    }
}
