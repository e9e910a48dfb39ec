package com.garreren.gsdk.core.account.activity;

import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.qqlogin.QQLoginCallBack;

class AutoLoginActivityClosure2x1 implements QQLoginCallBack {

    final Runnable outer;

    AutoLoginActivityClosure2x1(Runnable outer) {
        this.outer = outer;
    }

    @Override
    public void Callback(boolean isSuccess, int userId) {
        if (isSuccess) {
            AutoLoginActivity.platformBase.TelnorelLoginResult(ELoginResultStatus.Succeed, String.valueOf(userId));
        } else {
            AutoLoginActivity.platformBase.StartChangeAccountLoginWithGUI(AutoLoginActivity.platformBase.yougulogininfo, AutoLoginActivity.platformBase.yougulogincallback);
        }
    }
}
