/*
 * Declares one operation, StartWXLogin, for types that can begin a WeChat login.
 */
package com.telnorel.wxsdk.wxlogin;

public interface IWXLoginFunction {
    void StartWXLogin();
}
