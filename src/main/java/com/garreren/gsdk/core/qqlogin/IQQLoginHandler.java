/*
 * Single-method listener that receives a QQLoginResultInfo when a login attempt finishes.
 */
package com.garreren.gsdk.core.qqlogin;

public interface IQQLoginHandler {
    void CallBack(QQLoginResultInfo resultInfo);
}
