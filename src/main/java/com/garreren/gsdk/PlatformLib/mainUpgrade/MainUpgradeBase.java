/*
 * Checks a remote endpoint for a newer main app version and, if one exists, starts an upgrade from
 * the first package source that can be launched. StartMainUpgradeCheck fills an unset ChannelName
 * and CurVersionCode from Platform and deletes any leftover apk in the app's files directory. It
 * then sends an HTTP request, and the request's callback parses the JSON reply and reports the
 * outcome to the handler as a MainUpgradeResultInfo. Initialize must be called first, because
 * Platform is read throughout. Http sources are downloaded through DownloadView and installed with
 * a view intent; any other URL is opened by whatever activity resolves it.
 */
package com.garreren.gsdk.PlatformLib.mainUpgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.PlatformLib.util.EHttpResponseStatus;
import com.garreren.gsdk.PlatformLib.util.HttpRequestTask2;
import com.garreren.gsdk.PlatformLib.util.HttpResponseInfo;
import com.garreren.gsdk.PlatformLib.util.IActionHandler;
import com.garreren.gsdk.PlatformLib.util.IHttpRequestHandler2;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainUpgradeBase {
	
	/**
	 * Set by Initialize and dereferenced without a null check by StartMainUpgradeCheck, so
	 * Initialize must run first.
	 */
	public PlatformBase Platform;
	
	public void Initialize(PlatformBase platform) {
		this.Platform = platform;
	}
	
	/**
	 * Passed to DownloadView as the save name; the install intent and the cleanup before each
	 * check both resolve it under getFilesDir().
	 */
	public static String LocalRelaPath = "upgrade.apk";
	
	public void StartMainUpgradeCheck(final MainUpgradeInfo mainUpgradeInfo, final IMainUpgradeHandler mainUpgradeHandler) {
		// A null or empty ChannelName, or a CurVersionCode of 0, means no override. In that case
		// the platform value is written back into mainUpgradeInfo, so the caller's object is
		// changed.
		if (Util.StringIsNullOrEmpty(mainUpgradeInfo.ChannelName)) {
			Log.i(this.getClass().getSimpleName(), "MainUpgradeInfo中未覆盖ChannelName，采用正式值:" + this.Platform.GSDK_ChannelName);
			mainUpgradeInfo.ChannelName = this.Platform.GSDK_ChannelName;
		} else {
			Log.i(this.getClass().getSimpleName(), "MainUpgradeInfo中覆盖了ChannelName，采用覆盖值 <正式> " + this.Platform.GSDK_ChannelName + " <覆盖> " + mainUpgradeInfo.ChannelName);
		}
		if (mainUpgradeInfo.CurVersionCode == 0) {
			Log.i(this.getClass().getSimpleName(), "MainUpgradeInfo中未覆盖CurVersionCode，采用正式值:" + this.Platform.Package_VersionCode);
			mainUpgradeInfo.CurVersionCode = this.Platform.Package_VersionCode;
		} else {
			Log.i(this.getClass().getSimpleName(), "MainUpgradeInfo中覆盖了CurVersionCode，采用覆盖值 <正式> " + this.Platform.Package_VersionCode + " <覆盖> " + mainUpgradeInfo.CurVersionCode);
		}
		
		// Deletes any apk left by an earlier run, so the path that the install intent later opens
		// starts out empty.
		final String localPath = this.Platform.MainActivity.getFilesDir().getAbsoluteFile() + "/" + LocalRelaPath;
		File localFile = new File(localPath);
		if (localFile.exists()) {
			Log.i(this.getClass().getSimpleName(), "存在旧的更新文件，执行删除");
			localFile.delete();
		}
		// Runs when the request finishes. Each branch either sends a MainUpgradeResultInfo to
		// mainUpgradeHandler or, when the source list is empty, waits to send it until the dialog
		// button is pressed.
		HttpRequestTask2 task = new HttpRequestTask2(new IHttpRequestHandler2() {
			
			@Override
			public void Callback(HttpResponseInfo response) {
				Log.i(this.getClass().getSimpleName(), "Execute StartMainUpgradeCheck http callback");
				if (response.Status == EHttpResponseStatus.Succeed) {
					// begin parse
					Log.i(this.getClass().getSimpleName(), "开始解析更新数据");
					List<String> listPkgUrls = new ArrayList<String>();
					try {
						JSONObject jsonObj = new JSONObject(response.Content);
						// The expected reply is {"status": bool, "data": {"version": int, ...}}; a
						// false status ends the check with PHPError and the raw content.
						if (!jsonObj.getBoolean("status")) {
							String errorMsg = "PHP返回了一些错误提示: " + response.Content;
							Log.i(this.getClass().getSimpleName(), errorMsg);
							MainUpgradeResultInfo resultInfo = new MainUpgradeResultInfo();
							resultInfo.Status = EMainUpgradeStatus.PHPError;
							resultInfo.ErrorMsg = errorMsg;
							mainUpgradeHandler.Callback(resultInfo);
							return;
						}
						JSONObject dataJsonObj = jsonObj.getJSONObject("data");
						int latestVerCode = dataJsonObj.getInt("version");
						// An equal version counts as no update. For example, current 120 and
						// latest 120 gives NoNewVersion, and only a latest of 121 or more goes on.
						if (mainUpgradeInfo.CurVersionCode >= latestVerCode) {
							String noNewVersionMsg = "没有更新的版本 <当前> <最新> " + Platform.Package_VersionCode + " " + latestVerCode;
							Log.i(this.getClass().getSimpleName(), noNewVersionMsg);
							MainUpgradeResultInfo resultInfo = new MainUpgradeResultInfo();
							resultInfo.Status = EMainUpgradeStatus.NoNewVersion;
							resultInfo.ErrorMsg = noNewVersionMsg;
							mainUpgradeHandler.Callback(resultInfo);
							return;
						}
						
						// IsHYSG replies give plain strings in data.urls, while other replies give
						// objects with a url field in data.dataList. In both cases listPkgUrls
						// keeps the order of the reply.
						if (Platform.IsHYSG()) {
							JSONArray urlsJsonArray = dataJsonObj.getJSONArray("urls");
							for (int i = 0; i < urlsJsonArray.length(); i++) {
								listPkgUrls.add(urlsJsonArray.getString(i));
							}
						} else {
							JSONArray latestVerDataListJsonArray = dataJsonObj.getJSONArray("dataList");
						
							for (int i = 0; i < latestVerDataListJsonArray.length(); i++) {
								JSONObject dataItemJsonObj = latestVerDataListJsonArray.getJSONObject(i);
								String itemUrl = dataItemJsonObj.getString("url");
								listPkgUrls.add(itemUrl);
							}
						}
						
						// With no sources, the user is told to update from the app store, and
						// SourceListEmpty is only reported once they press the button.
						if (listPkgUrls.size() == 0) {
							new AlertDialog.Builder(Platform.MainActivity).setTitle("更新提示").setMessage("游戏需要更新，请到应用商店下载").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Log.w(this.getClass().getSimpleName(), "更新源列表是空的");
									MainUpgradeResultInfo resultInfo = new MainUpgradeResultInfo();
									resultInfo.Status = EMainUpgradeStatus.SourceListEmpty;
									resultInfo.ErrorMsg = "更新源列表是空的";
									mainUpgradeHandler.Callback(resultInfo);
								}
							}).show();
						} else {
							boolean upgradeSucceed = false;
							// Sources are tried in order and the first one accepted wins. For
							// example, if source 0 is a link that no app handles and source 1 is
							// http, the download of source 1 starts.
							for (int i = 0; i < listPkgUrls.size(); i++) {
								String pkgUrl = listPkgUrls.get(i);
								if (tryStartMainVerUpgrade(Platform.MainActivity, pkgUrl)) {
									upgradeSucceed = true;
									break;
								}
							}
							// Succeed means an upgrade was launched, not that it was installed.
							if (upgradeSucceed) {
								Log.i(this.getClass().getSimpleName(), "更新已经开始了");
								MainUpgradeResultInfo resultInfo = new MainUpgradeResultInfo();
								resultInfo.Status = EMainUpgradeStatus.Succeed;
								resultInfo.ErrorMsg = "更新已经开始了";
								mainUpgradeHandler.Callback(resultInfo);
							} else {
								Log.e(this.getClass().getSimpleName(), "尝试了所有更新方式，但它们都失败了");
								MainUpgradeResultInfo resultInfo = new MainUpgradeResultInfo();
								resultInfo.Status = EMainUpgradeStatus.Failed;
								resultInfo.ErrorMsg = "尝试了所有更新方式，但它们都失败了";
								mainUpgradeHandler.Callback(resultInfo);
							}
						}
						
					} catch (JSONException e) {
						// Any missing key or wrong type above, such as data without version, ends
						// up here as JSONError with the raw reply.
						String errorMsg = "JSON解析出错:" + response.Content;
						Log.e(this.getClass().getSimpleName(), errorMsg);
						MainUpgradeResultInfo resultInfo = new MainUpgradeResultInfo();
						resultInfo.Status = EMainUpgradeStatus.JSONError;
						resultInfo.ErrorMsg = errorMsg;
						mainUpgradeHandler.Callback(resultInfo);
					}
				} else {
					// Any status other than Succeed becomes ServerError, and the response content
					// is not examined.
					Log.e(this.getClass().getSimpleName(), "大版本更新的Http请求失败了");
					MainUpgradeResultInfo resultInfo = new MainUpgradeResultInfo();
					resultInfo.Status = EMainUpgradeStatus.ServerError;
					resultInfo.ErrorMsg = "大版本更新的Http请求失败了";
					mainUpgradeHandler.Callback(resultInfo);
				}
			}
		});
		// The IsHYSG endpoint is keyed only by channel name, while the other endpoint is signed
		// with a token.
		if (this.Platform.IsHYSG()) {
			String requestUrl = "http://upgrade-hysg.example/api/getupgradeconfig?platform=" + mainUpgradeInfo.ChannelName;
			task.execute(requestUrl);
		} else {
			String gid = this.Platform.GSDK_GameID;
			String cid = this.Platform.GSDK_Channel_ID;
			String timestamp = String.valueOf(this.Platform.GetServerTimeStamp());
			// The token is the MD5 of game ID, channel ID, server timestamp and auth key, joined
			// in that order. The server can then recompute it from the query plus its own copy of
			// the key, so changing the order or the timestamp source breaks the match.
			String md5Str = CryptoUtil.MD5(gid + cid + timestamp + this.Platform.GSDK_AuthKey);
			String requestUrl = "http://upgrade-api.example/api/getupgradeconfig?gid=" + gid + "&cid=" + cid + "&time=" + timestamp + "&token=" + md5Str;
			Log.i(this.getClass().getSimpleName(), "MainUpgrade Url:" + requestUrl);
			task.execute(requestUrl);
		}
	}
		
	/**
	 * Returns true once an upgrade has been launched from url and false if this url can't be used,
	 * which lets the caller move on to the next source.
	 */
	private static boolean tryStartMainVerUpgrade(final Activity activity, String url) {
		Log.i("PlatformJNI", "tryStartMainVerUpgrade called with arg:" + url);
		// Any url starting with "http", including https, is downloaded and installed in-app;
		// anything else is handed to the system as a view intent.
		if (url.startsWith("http")) {
			try {
				DownloadView dlView = new DownloadView(activity, new IActionHandler() {
					@Override
					public void Callback() {
						// Runs when DownloadView invokes the handler. It opens the saved file with
						// the package-archive MIME type so the system installer takes it.
						Intent it = new Intent(Intent.ACTION_VIEW);
						String apkFileFullPath = activity.getFilesDir().getAbsoluteFile() + "/" + LocalRelaPath;
						Log.i(this.getClass().getSimpleName(), "启动apk安装:" + apkFileFullPath);
						
						it.setDataAndType(Uri.fromFile(new File(apkFileFullPath)), "application/vnd.android.package-archive");
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(it);
					}
				});
				
				Log.i("MainUpradeBase", "下载apk路径:" + LocalRelaPath);
				dlView.execute(url, LocalRelaPath);
			} catch (Exception ex) {
				// Only exceptions thrown while building or starting the download are caught here,
				// and they turn into false.
				Log.e("PlatformJNI MainUpgrade", "http upgrade failed:" + ex.getMessage() + " " + Util.GetStackTraceString(ex));
				return false;
			}
		} else {
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.setData(Uri.parse(url));
			PackageManager pm = activity.getPackageManager();
			// Checking for a resolving activity first avoids ActivityNotFoundException from
			// startActivity and lets the next source be tried instead.
			List<ResolveInfo> list = pm.queryIntentActivities(it, 0);
			if (list.size() > 0) {
				activity.startActivity(it);
			} else {
				Log.w("PlatformJNI", "tryStartMainVerUpgrade no app handles url:" + url);
				return false;
			}
		}
		return true;
	}
}
