package com.garreren.gsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.garreren.gsdk.core.pay.IPayProvider;
import com.garreren.gsdk.core.pay.PayInfo;

/**
 * Contract for a platform integration. The host calls these hooks around its own lifecycle:
 * Initialize after onCreate, OnResume after onResume, OnPause before onPause, and Deinitialize
 * after onDestroy. OnMainActivityStop and OnMainActivityDestroy follow the game activity instead.
 * GetPayProvider returns null when no provider matches the PayInfo, so callers must check.
 */
public interface IPlatform {
    /**
     * 在平台Activity
     * + onCreate之后调用
     */
    void Initialize(Activity mainActivity, View mainView);

    /**
     * Getter访问器函数 返回该平台是否支持平台账号
     */
    boolean SupportPlatformAccount();

    /**
     * Getter访问器函数 返回平台账号的供应商名字
     */
    String GetAccountProviderName();


    /**
     * 在平台Activity
     * + onDestroy()之后调用
     */
    void Deinitialize();

    /**
     * 在平台Application
     * + onCreate()之后调用
     */
    void OnApplicationCreate(Application application);

    /**
     * 在平台Activity
     * + onNewIntent(Intent newIntent)之后调用
     */
    void OnNewIntent(Intent intent);

    /**
     * 在平台Activity
     * + onActivityResult()之后调用
     */
    void OnActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 在游戏真正开始时调用
     */
    void OnGameStarted();

    /**
     * 在平台Activity
     * + onResume 之后调用
     */
    void OnResume();


    /**
     * 在平台Activity
     * + onPause之前调用
     */
    void OnPause();

    /**
     * 在游戏Activity +
     * MainActivity Stop 之前调用
     */
    void OnMainActivityStop();

    /**
     * 在游戏Activity +
     * MainActivity Destroy后调用
     */
    void OnMainActivityDestroy();

    /**
     * 退出程序 退出游戏
     */
    void OnAppExiting();

    /**
     * 结束游戏
     */
    void OnGameEnding();

    /**
     * 获取一个支付提供商
     *
     * @return 为空则说明没有找到
     */
    IPayProvider GetPayProvider(PayInfo payInfo);

    /**
     * 创建二维码
     */
    boolean CreateQrPng(String QrCodeString, int dotWidth, int dotHeight, String fileRoot, String fileName);

    /**
     * 向 onDestroy 方法添加代码
     */
    void OnDestroy();

    /**
     * 判断是否为内部平台
     */
    boolean IsInternalNetworkPlatform();
}
