/*
 * Downloads a URL into a file in the app's private files directory on a background thread, and
 * publishes percent progress when the server reports a length. doInBackground takes the URL and
 * then the local file name. It returns null on success or cancellation and an error string
 * otherwise. On every exit it closes both streams, runs chmod 644 on the file name and
 * disconnects.
 */
package com.garreren.gsdk.core.mainUpgrade;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {
	/**
	 * Used to open the output file inside the app's private files directory.
	 */
	protected Context context=null;
    /**
     * Set from the second argument at the start of each run; the finally block reads it again for
     * chmod.
     */
    private String localPath;

    public DownloadTask(Context context) {
    	this.context=context;
	}

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // sUrl[0] is the source URL and sUrl[1] the file name; a missing second argument
            // throws here and comes back as an error string.
            localPath=sUrl[1];
            java.net.URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            output = context.openFileOutput(localPath,Context.MODE_WORLD_READABLE);

            // Copies the body in 4 KB chunks, and total counts the bytes written so far.
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // a cancelled task stops the download
                if (isCancelled()) {
                    // Null is also the success value, but AsyncTask sends a cancelled task to
                    // onCancelled instead of onPostExecute; the finally block still closes the
                    // streams.
                    return null;
                }
                // total is a long, so total * 100 stays exact past about 21 MB; e.g. 1,024,000 of
                // 2,048,000 bytes publishes 50.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or a broken stream, becomes the task's string
            // result instead of propagating.
            return e.toString();
        } finally {
            // Cleanup runs on every exit, including the early return for a non-200 response and
            // the return on cancel.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
                try
                {
                	// Runs the system chmod so the owner can read and write and everyone can read,
                	// then waits for the process to exit.
                	String[] command1 = { "chmod", "644", localPath };  
                	Process chmod = Runtime.getRuntime().exec(command1);
                	chmod.waitFor();
                	chmod.destroy();

                }
                catch (IOException | InterruptedException e) {
                  e.printStackTrace();
              }
            } catch (IOException ignored) {
            	Log.e("error", "error");
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }
}
