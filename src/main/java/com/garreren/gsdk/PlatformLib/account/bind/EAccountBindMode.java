/*
 * Chooses whether account binding happens after login or during registration.
 */
package com.garreren.gsdk.PlatformLib.account.bind;

public enum EAccountBindMode {
    //登录之后绑定
    Login,
    //注册流程绑定
    Regist
}
