/*
 * Wraps DownloadTask with a modal progress dialog that downloads remoteUrl into
 * MainUpgradeBase.LocalRelaPath. On failure it shows the error text in a toast, and on success it
 * calls the handler.
 */
package com.garreren.gsdk.PlatformLib.mainUpgrade;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.garreren.gsdk.PlatformLib.util.IActionHandler;

public class DownloadView extends DownloadTask{
	IActionHandler handler;
	ProgressDialog mProgressDialog;
	
	/**
	 * remoteUrl must be assigned before Start, which passes it as the download URL.
	 */
	String remoteUrl;
	public DownloadView(Context context, IActionHandler handler) {
		super(context);
		this.handler = handler;
		mProgressDialog = new ProgressDialog(this.context);
		mProgressDialog.setTitle("游戏更新");
		mProgressDialog.setMessage("正在更新，请稍后...");
		// The dialog stays indeterminate until the first progress update, which arrives only when
		// the server reports a content length.
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
	}
	/**
	 * An AsyncTask instance can be executed only once, so Start works only once per DownloadView.
	 */
	public void Start(){
		this.execute(remoteUrl, MainUpgradeBase.LocalRelaPath);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog.show();
	}
	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setMax(100);
		mProgressDialog.setProgress(progress[0]);
	}
	@Override
	protected void onPostExecute(String result) {
		mProgressDialog.dismiss();
		// A non-null result is the error text from doInBackground; null means success.
		if (result != null)
			Toast.makeText(this.context,"Download error: "+result, Toast.LENGTH_LONG).show();
		else{
			if(handler != null)
        		handler.Callback();
		}
	}
}
