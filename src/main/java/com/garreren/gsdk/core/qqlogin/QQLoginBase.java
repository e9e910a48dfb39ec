/*
 * Abstract base for QQ login implementations that redeclares each IQQLogin method as abstract and
 * adds no state, so subclasses must supply all four.
 */
package com.garreren.gsdk.core.qqlogin;

import android.app.Activity;

import com.garreren.gsdk.core.PlatformBase;

public abstract class QQLoginBase implements IQQLogin {
    public abstract void Initialize(Activity mainActivity, PlatformBase PlatformImpl);
    public abstract void Login(QQLoginCallBack callBack);
    public abstract void ChangeQQLoginAccountUUID();
    public abstract void LoginWebToQQ(QQLoginInfo loginInfo, QQLoginCallBack callBack);

}
