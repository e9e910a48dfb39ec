/*
 * Checks a server for a newer app build and starts getting it. StartMainUpgradeCheck fills in a
 * missing channel name and version from the platform and deletes any earlier downloaded package.
 * It then sends an HTTP request whose URL and reply shape depend on Platform.IsHYSG(). The
 * response callback parses the reply, compares version codes and passes each listed source in
 * order to tryStartMainVerUpgrade until one starts. Every outcome reaches the handler with a
 * matching status; for an empty source list that report waits until the user confirms a dialog.
 */
package com.garreren.gsdk.core.mainUpgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.garreren.gsdk.PlatformLib.mainUpgrade.DownloadView;
import com.garreren.gsdk.PlatformLib.util.IActionHandler;
import com.garreren.gsdk.core.PlatformBase;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainUpgradeBase {

    /**
     * Set by Initialize, which must run first; it supplies the activity, package version, IDs,
     * auth key and server time used below.
     */
    public PlatformBase Platform;

    /**
     * File name shared by the stale-file deletion, the download and the install intent, always
     * resolved inside the activity's files directory.
     */
    public static String LocalRelaPath="upgrade.apk";
    
    public void Initialize(PlatformBase platform){
        Platform = platform;
    }

    /**
     * Changes mainUpgradeInfo in place: a blank ChannelName and a zero CurVersionCode are replaced
     * with platform values before the request is built.
     */
    public void StartMainUpgradeCheck(MainUpgradeInfo mainUpgradeInfo, final IMainUpgradeHandler mainUpgradeHandler)
    {
        // ChannelName only feeds the IsHYSG request URL; the other branch identifies the game by
        // its IDs instead.
        if (Util.StringIsNullOrEmpty(mainUpgradeInfo.ChannelName))
        {
            // 如果外部没有提供ChannelName，以正式提供的为准
            Log.i(this.getClass().getSimpleName(), "MainUpgradeInfo中未配置ChannelName，采用PlatformName代替:" + Platform.GSDK_PlatformName);
            mainUpgradeInfo.ChannelName = Platform.GSDK_PlatformName;
        }
        else
        {
            Log.i(this.getClass().getSimpleName(), "MainUpgradeInfo中配置了ChannelName，采用此值:" + mainUpgradeInfo.ChannelName);
        }

        // Zero means no override; e.g. CurVersionCode 0 with Package_VersionCode 57 means 57 is
        // compared with the server's version.
        if (mainUpgradeInfo.CurVersionCode == 0)
        {
            // 如果外部没覆盖提供版本信息，以正式包的信息为准
            Log.i(this.getClass().getSimpleName(), "MainUpgradeInfo中未覆盖CurVersionCode，采用正式值:" + Platform.Package_VersionCode);
            mainUpgradeInfo.CurVersionCode = Platform.Package_VersionCode;
        }
        else
        {
            Log.i(this.getClass().getSimpleName(), "MainUpgradeInfo中覆盖了CurVersionCode，采用覆盖值 <正式> " + Platform.Package_VersionCode + " <覆盖> " + mainUpgradeInfo.CurVersionCode);
        }

        // 以下执行大版本更新流程
        String Path=Platform.MainActivity.getFilesDir().getAbsoluteFile()+"/"+LocalRelaPath;
        // A package left by an earlier run is removed before any new download writes to the same
        // path.
        File file=new File(Path);
        if (file.exists())
        {
            Log.i(this.getClass().getSimpleName(), "存在旧的更新文件，执行删除");
            file.delete();
        }
        
        // All parsing and every result report happen inside this response handler, not in the
        // calling method.
        HttpRequestTask mainUpgradeRequestTask = new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo) {
                Log.i(this.getClass().getSimpleName(), "Execute StartMainUpgradeCheck http callback");
                // Any non-success response status is reported as ServerError without reading the
                // body.
                if (httpResponseInfo.Status == EHttpResponseStatus.Succeed)
                {
                    Log.i(this.getClass().getSimpleName(), "开始解析更新数据");
                    // Source URLs collected in the order the server lists them.
                    List<String> dataList = new ArrayList<String>();
                    try
                    {
                        JSONObject jsonObj    = new JSONObject(httpResponseInfo.Content);
                        // The reply must be an object with a boolean status. False is reported as
                        // PHPError with the raw body, and a missing field lands in the JSONError
                        // branch.
                        boolean status = jsonObj.getBoolean("status");
                        if(status==false){
                            String errMsg = "PHP返回了一些错误提示: " + httpResponseInfo.Content;
                            Log.i(this.getClass().getSimpleName(), errMsg);
                            MainUpgradeResultInfo mainUpgradeResultInfo = new MainUpgradeResultInfo();
                            mainUpgradeResultInfo.Status = EMainUpgradeStatus.PHPError;
                            mainUpgradeResultInfo.ErrorMsg = errMsg;
                            mainUpgradeHandler.Callback(mainUpgradeResultInfo);
                            return;
                        }
                        JSONObject dataJsonObj= jsonObj.getJSONObject("data");
                        // data must hold an integer version; e.g. with current 57, a server
                        // version of 57 or lower gives NoNewVersion, while 58 continues.
                        int newVersionCode = dataJsonObj.getInt("version");

                        if (mainUpgradeInfo.CurVersionCode >= newVersionCode) {
                            String errMsg = "没有更新的版本"
                                    + " <当前> <最新> "
                                    + Platform.Package_VersionCode
                                    + " "
                                    + newVersionCode;
                            Log.i(this.getClass().getSimpleName(), errMsg);
                            MainUpgradeResultInfo mainUpgradeResultInfo = new MainUpgradeResultInfo();
                            mainUpgradeResultInfo.Status = EMainUpgradeStatus.NoNewVersion;
                            mainUpgradeResultInfo.ErrorMsg = errMsg;
                            mainUpgradeHandler.Callback(mainUpgradeResultInfo);
                            return;
                        }

                        // The two server APIs list sources differently: a plain string array under
                        // urls here, and an array of objects, each with a url field, otherwise.
                        if(Platform.IsHYSG())
                        {
                            JSONArray jsonAry     = dataJsonObj.getJSONArray("urls");
                            for (int i = 0; i < jsonAry.length(); i++) {
                                dataList.add(jsonAry.getString(i));
                            }
                        }
                        else {
                            JSONArray jsonAry     = dataJsonObj.getJSONArray("dataList");
                            for (int i = 0; i < jsonAry.length(); i++) {
                                JSONObject retObj = jsonAry.getJSONObject(i);
                                String retUrl = retObj.getString("url");
                                dataList.add(retUrl);
                            }
                        }

                        // With no sources, a dialog asks the player to update through the app
                        // store; SourceListEmpty is sent only from its OK button.
                        if (dataList.size() == 0) {
                            new AlertDialog.Builder(Platform.MainActivity)
                                    .setTitle("更新提示")
                                    .setMessage("游戏需要更新，请到应用商店下载")
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener(){
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    String errMsg = "更新源列表是空的";
                                                    Log.w(this.getClass().getSimpleName(), errMsg);
                                                    MainUpgradeResultInfo mainUpgradeResultInfo = new MainUpgradeResultInfo();
                                                    mainUpgradeResultInfo.Status = EMainUpgradeStatus.SourceListEmpty;
                                                    mainUpgradeResultInfo.ErrorMsg = errMsg;
                                                    mainUpgradeHandler.Callback(mainUpgradeResultInfo);
                                                }
                                    }).show();
                            return;
                        }

                        // Tries sources in server order and stops at the first one that starts; a
                        // false return moves on to the next source.
                        boolean upgradeSucceed = false;
                        for(int i=0;i<dataList.size();i++){
                            upgradeSucceed = tryStartMainVerUpgrade(Platform.MainActivity, dataList.get(i));
                            if(upgradeSucceed){
                                break;
                            }
                        }
                        // Succeed means a download or an external app was launched; installing
                        // happens later, outside this callback.
                        if(upgradeSucceed){
                            String errMsg = "更新已经开始了";
                            Log.i(this.getClass().getSimpleName(), errMsg);
                            MainUpgradeResultInfo mainUpgradeResultInfo = new MainUpgradeResultInfo();
                            mainUpgradeResultInfo.Status = EMainUpgradeStatus.Succeed;
                            mainUpgradeResultInfo.ErrorMsg = errMsg;
                            mainUpgradeHandler.Callback(mainUpgradeResultInfo);
                        }
                        else {
                            String errMsg = "尝试了所有更新方式，但它们都失败了";
                            Log.e(this.getClass().getSimpleName(), errMsg);
                            MainUpgradeResultInfo mainUpgradeResultInfo = new MainUpgradeResultInfo();
                            mainUpgradeResultInfo.Status = EMainUpgradeStatus.Failed;
                            mainUpgradeResultInfo.ErrorMsg = errMsg;
                            mainUpgradeHandler.Callback(mainUpgradeResultInfo);
                            return;
                        }
                    } catch (JSONException e) {
                        String errMsg = "JSON解析出错:" + httpResponseInfo.Content;
                        Log.e(this.getClass().getSimpleName(), errMsg);
                        MainUpgradeResultInfo mainUpgradeResultInfo = new MainUpgradeResultInfo();
                        mainUpgradeResultInfo.Status = EMainUpgradeStatus.JSONError;
                        mainUpgradeResultInfo.ErrorMsg = errMsg;
                        mainUpgradeHandler.Callback(mainUpgradeResultInfo);
                        return;
                    }
                 }
                else
                {
                    String errMsg = "大版本更新的Http请求失败了";
                    Log.e(this.getClass().getSimpleName(), errMsg);
                    MainUpgradeResultInfo mainUpgradeResultInfo = new MainUpgradeResultInfo();
                    mainUpgradeResultInfo.Status = EMainUpgradeStatus.ServerError;
                    mainUpgradeResultInfo.ErrorMsg = errMsg;
                    mainUpgradeHandler.Callback(mainUpgradeResultInfo);
                    return;
                }

            }
        });

        // The IsHYSG endpoint is queried by channel name alone; the other endpoint needs a signed
        // request built from the game and platform IDs.
        if(Platform.IsHYSG()){
            String mainUpgradeUrl = "http://game-upgrade.example/api/getupgradeconfig?platform="+mainUpgradeInfo.ChannelName;
            mainUpgradeRequestTask.execute(mainUpgradeUrl);
        }
        else {
            String gid = Platform.GSDK_GameID;
            String cid = Platform.GSDK_PlatformID;
            // The timestamp comes from the platform's server time and goes both into the URL and
            // into the hash.
            String timeStamp = String.valueOf(Platform.GetServerTimeStamp());
            // token is the MD5 of gid, cid, time and AuthKey concatenated with no separator; the
            // auth key is sent only inside this hash, never in the URL.
            String token = CryptoUtil.MD5(gid
                    + cid
                    + timeStamp
                    + Platform.GSDK_AuthKey);
            String mainUpgradeUrl = "http://sdk-api.example/api/getupgradeconfig?gid=" + gid
                    + "&cid=" + cid
                    + "&time=" + timeStamp
                    + "&token=" + token;
            Log.i(this.getClass().getSimpleName(), "MainUpgrade Url:" + mainUpgradeUrl);
            mainUpgradeRequestTask.execute(mainUpgradeUrl);
        }
    }


    /**
     * Returns true once a launch has been handed off, not when the upgrade is done. http and https
     * URLs start a DownloadView that installs the package through finishAction; any other URL
     * opens in an app that can resolve it. False comes from an exception while setting up the
     * download, or from no app matching the URL.
     */
    private static boolean tryStartMainVerUpgrade(final Activity activity, final String url){
        boolean ret = true;
        Log.i("PlatformJNI", "tryStartMainVerUpgrade called with arg:" + url);

        // startsWith("http") matches both http and https; anything else, such as a market link,
        // goes to the else branch.
        if (url.startsWith("http")) {
            try {

                // Given to DownloadView as its finish action; it builds the install intent from
                // the same files-directory path the download writes to.
                IActionHandler finishAction=new IActionHandler() {
                    @Override
                    public void Callback() {
                        //apk 安装
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String Path=activity.getFilesDir().getAbsoluteFile()+"/"+LocalRelaPath;
                        Log.i(this.getClass().getSimpleName(), "启动apk安装:" + Path);
                        // Uri.fromFile gives a file: URI that points into this app's files
                        // directory.
                        Uri uri = Uri.fromFile(new File(Path));
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // NEW_TASK starts the package installer in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                };
                DownloadView downloadView=new DownloadView(activity,finishAction);
                Log.i("MainUpradeBase", "下载apk路径:" + LocalRelaPath);
                // Passes the source URL and then the shared local file name.
                downloadView.execute(url, LocalRelaPath);
            }
            catch (Exception e)
            {
                Log.e("PlatformJNI MainUpgrade", "http upgrade failed:" + e.getMessage() + " " + Util.GetStackTraceString(e));
                ret = false;
            }
        }
        else {
            // 非http地址交给能处理该URL的应用打开
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            PackageManager pm = activity.getPackageManager();
            // Checking for a matching activity first avoids the ActivityNotFoundException that
            // startActivity throws when nothing can open the URL.
            List<ResolveInfo> acts = pm.queryIntentActivities(intent, 0);
            if (acts.size() > 0) {
                activity.startActivity(intent);
            } else {
                Log.w("PlatformJNI", "tryStartMainVerUpgrade no app handles url:" + url);
                ret = false;
            }
        }

        return ret;
    }
}
