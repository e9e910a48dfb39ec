/*
 * Shares a web page to a WeChat chat. Initialize stores the activity and platform, publishes this
 * object through the static instance field and gives the platform to SetIDCardActivity. It also
 * creates and registers a WeChat API handle when WX_APP_ID is non-empty. shareWebToWX builds a
 * page from the platform's URL, title and description plus an invitation code, then sends it to a
 * chat session; Initialize must run first.
 */
package com.telnorel.wxsdk.wxshare;

import android.app.Activity;
import android.widget.Toast;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.share.IWXShare;
import com.garreren.gsdk.core.share.WXShareBase;
import com.garreren.gsdk.core.share.WXShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telnorel.wxsdk.wxlogin.DeviceUuidFactory;

public class WxShareHelper extends WXShareBase implements IWXShare {

    /**
     * Set by Initialize to whichever object was initialized, which need not be the eager
     * mInstance.
     */
    public static WxShareHelper instance;

    public Activity MainActivity;
    public PlatformBase Platform;

    public IWXAPI wx_api;
    /**
     * Created when the class loads; getInstance returns it whether or not Initialize has been
     * called on it.
     */
    private static WxShareHelper mInstance = new WxShareHelper();
    private DeviceUuidFactory devicesuuid;

    public static WxShareHelper getInstance() {
        return mInstance;
    }

    @Override
    public void Initialize(Activity activity,PlatformBase Platform) {
        instance = this;
        MainActivity = activity;
        this.Platform = Platform;
        devicesuuid = new DeviceUuidFactory(MainActivity);
        SetIDCardActivity.platformBase = Platform;
        if(this.Platform.WX_APP_ID.length() > 0) {
            wx_api = WXAPIFactory.createWXAPI(MainActivity, this.Platform.WX_APP_ID);
            wx_api.registerApp(this.Platform.WX_APP_ID);
        }
    }

    @Override
    public void shareWebToWX(WXShareInfo wxShareInfo) {
        // A null handle means Initialize was not called or WX_APP_ID was empty; both show the same
        // not-installed toast as a missing WeChat app.
        if (wx_api == null || !wx_api.isWXAppInstalled() ) {
            Toast.makeText(MainActivity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = Platform.URl ;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = Platform.TITLE;
        // The invitation code is appended directly: a description "Join " with code "A1B2" gives
        // "Join A1B2".
        msg.description = Platform.DESCRIPTION + wxShareInfo.Invitation_code;
        msg.setThumbImage(null);

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends the page to a single chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wx_api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type gives only the timestamp; "webpage" at 12345 ms gives "webpage12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
