/*
 * Callback reporting a success flag, an int login type and a user id string.
 */
package com.garreren.gsdk.core.pay;

public interface VisitorPayCallBack {
    public void Callback(boolean isSuccess, int loginType, String uid);
}
