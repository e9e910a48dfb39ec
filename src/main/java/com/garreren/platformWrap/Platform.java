/*
 * Singleton that wires the platform's features together. Construction assigns the account, WX
 * login, WX share and DangBei pay providers. Initialize starts the account and pay providers after
 * the base setup, and OnActivityResult routes the pay activity's result to the pay provider. Every
 * payment goes to that single DBPayProvider, and most lifecycle hooks are left empty.
 */
package com.garreren.platformWrap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garreren.gsdk.core.IPlatform;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.pay.IPayProvider;
import com.garreren.gsdk.core.pay.PayInfo;
import com.telnorel.account.TelnorelAccountProvider;
import com.telnorel.wxsdk.wxlogin.WXAccountProvider;
import com.telnorel.wxsdk.wxshare.WxShareHelper;

/**
 * 这里是把平台功能接口结合起来的总类.
 */
public class Platform extends PlatformBase implements IPlatform {

    private static Platform instance;
    public static String TAG = Platform.class.getSimpleName();

    public DBPayProvider PayProviderImpl;
    /**
     * Field initializers run before the constructor body, so this provider already exists when the
     * constructor copies it into AccountProvider.
     */
    public TelnorelAccountProvider AccountProviderImpl = new TelnorelAccountProvider(this);

    // Singleton
    public static Platform Instance() {
        // Created lazily on the first call; later calls return the same object.
        if (instance == null) {
            instance = new Platform();
        }
        return instance;
    }

    private Platform() {
        AccountProvider = AccountProviderImpl;
        WXAccountProvider = new WXAccountProvider();
        WXShare = WxShareHelper.getInstance();

        // 可以在这里装入其他功能接口

        PayProviderImpl = new DBPayProvider(this);
    }

    @Override
    public void Initialize(Activity mainActivity, View mainView) {
        super.Initialize(mainActivity, mainView);
        Log.i(this.getClass().getSimpleName(), "****Initialize: ");

        // Providers are started only after the base setup above has run.
        AccountProvider.Initialize();

        // 其他功能接口初始化

        PayProviderImpl.Initialize();
    }

    @Override
    public void OnPause() {

    }

    @Override
    public void OnResume() {

    }

    @Override
    public void OnNewIntent(Intent intent) {
        // 不同平台不同处理方式；
    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with the pay request code is forwarded. Other result codes for that
        // request never reach OnPayResult, so the pay handler gets no answer for them. The extras
        // must hold an int under "back".
        if (requestCode == DBPayProvider.DBPay_RequestCode && resultCode == Activity.RESULT_OK) {
            int back = data.getExtras().getInt("back");
            PayProviderImpl.OnPayResult(back);
        }
    }

    @Override
    public void OnAppExiting() { KillProcess(); }

    @Override
    public void Deinitialize() {
        super.Deinitialize();
    }

    @Override
    public void OnGameEnding() {
        super.OnGameEnding();
    }

    @Override
    public void OnGameStarted() {
        super.OnGameStarted();
    }

    @Override
    public boolean IsInternalNetworkPlatform() {
        return false;
    }

    /**
     * Ignores payInfo, so every payment uses the one DBPayProvider.
     */
    @Override
    public IPayProvider GetPayProvider(PayInfo payInfo) {
        return PayProviderImpl;
    }

    @Override
    public void OnApplicationCreate(Application app) {

    }

}
