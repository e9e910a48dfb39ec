/*
 * Contract for a QQ login module, set up with an activity and the platform, then used to log in or
 * switch account.
 */
package com.garreren.gsdk.core.qqlogin;

import android.app.Activity;

import com.garreren.gsdk.core.PlatformBase;

public interface IQQLogin {
    void Initialize(Activity mainActivity, PlatformBase PlatformImpl);
    void Login(QQLoginCallBack callBack);

    void ChangeQQLoginAccountUUID();
    void LoginWebToQQ(QQLoginInfo loginInfo, QQLoginCallBack callBack);
}
