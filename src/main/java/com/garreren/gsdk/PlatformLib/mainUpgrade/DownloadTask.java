/*
 * Downloads a URL on a background thread into the app's file storage and publishes percent
 * progress while copying 4096-byte chunks. The result string is null on success and error text on
 * failure. Cleanup in finally closes the streams, runs chmod 644 on the saved file and disconnects
 * on every exit path. Subclasses display the progress and the result on the UI thread.
 */
package com.garreren.gsdk.PlatformLib.mainUpgrade;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {
	protected Context context;
	private String localPath;

	public DownloadTask(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... sUrl) {
		InputStream input = null;
		OutputStream output = null;
		HttpURLConnection connection = null;
		try {
			// The parameters are positional: element 0 is the source URL and element 1 is the file
			// name for openFileOutput, which rejects names that contain a path separator.
			localPath = sUrl[1];
			URL url = new URL(sUrl[0]);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();
			// Any status other than 200 ends the task, and the returned message becomes the error
			// result.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "Server returned HTTP " + connection.getResponseCode()
						+ " " + connection.getResponseMessage();
			}
			// The length is -1 when the server sends none, and in that case no progress is
			// published.
			int fileLength = connection.getContentLength();
			input = connection.getInputStream();
			output = context.openFileOutput(localPath, Context.MODE_WORLD_READABLE);
			byte data[] = new byte[4096];
			long total = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				if (isCancelled())
					return null;
				total += count;
				if (fileLength > 0)
					publishProgress((int)(total * 100 / fileLength));
				output.write(data, 0, count);
			}
		} catch (Exception e) {
			// Any failure, including a bad URL or file name, is returned as the exception's text,
			// not thrown.
			return e.toString();
		} finally {
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
				try {
					// chmod runs after the streams close, so it applies to the finished file on
					// the success path and the error path alike.
					String[] cmd = {"chmod", "644", localPath};
					Process chmod = Runtime.getRuntime().exec(cmd);
					chmod.waitFor();
					chmod.destroy();
				} catch (IOException | InterruptedException e) {
					e.printStackTrace();
				}
			} catch (IOException ignored) {
				Log.e("error", "error");
			}
			if (connection != null)
				connection.disconnect();
		}
		// Null tells onPostExecute that the download succeeded.
		return null;
	}
}
