/*
 * Holds a lazily created WXPay with the platform, the pay provider and a WeChat API handle. Init
 * must run before wx_api is used; it creates and registers the handle only when WX_APP_ID is
 * non-empty, otherwise wx_api stays null.
 */
package com.telnorel.wxsdk.wxpay;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.pay.IPayProvider;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPay {
    private static WXPay instance;

    /**
     * Creates the single instance on first call and returns that same object afterwards.
     */
    public static WXPay Instance() {
        if(instance == null)
            instance = new WXPay();
        return instance;
    }

    public IWXAPI wx_api;
    public PlatformBase platformBase;
    public IPayProvider payProvider;

    public void Init(PlatformBase platformBase, IPayProvider payProvider) {
        this.platformBase = platformBase;
        this.payProvider = payProvider;
        if(this.platformBase.WX_APP_ID.length() > 0) {
            wx_api = WXAPIFactory.createWXAPI(this.platformBase.MainActivity, this.platformBase.WX_APP_ID);
            wx_api.registerApp(this.platformBase.WX_APP_ID);
        }
    }
}
