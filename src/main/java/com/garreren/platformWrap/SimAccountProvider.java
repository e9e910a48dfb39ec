/*
 * Stands in for an account backend by reporting a login as successful at once, with fixed values
 * and no user interface. Only login is offered: GuiAvailableLogin returns true and the other
 * availability checks return false. The register, restore, change-password and bind starters do
 * nothing and never call their handlers. Login finishes synchronously, so the handler runs on the
 * caller's thread before StartLoginWithGUI returns.
 */
package com.garreren.platformWrap;

import android.util.Log;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.AccountProviderBase;
import com.garreren.gsdk.core.account.IAccountProvider;
import com.garreren.gsdk.core.account.bind.IBindHandler;
import com.garreren.gsdk.core.account.changePass.IChangePassHandler;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;
import com.garreren.gsdk.core.account.regist.IRegistHandler;
import com.garreren.gsdk.core.account.restorePass.IRestorePassHandler;

public class SimAccountProvider extends AccountProviderBase implements IAccountProvider {
    @Override
    public void Initialize() {
    }

    @Override
    public void StartLoginWithGUI(ILoginHandler handler) {
        Log.i(getClass().getSimpleName(), "StartLoginWithGUI Called!!!!!");
        // This call must come before the result is built, because the result takes
        // this.AccountInfo as it stands after this call.
        SetToLoggedinState("fake_user", "123456", "654321", true);
        LoginResultInfo result = new LoginResultInfo();
        result.Status = ELoginResultStatus.Succeed;
        result.AccountInfo = this.AccountInfo;
        result.NoVerify = true;
        handler.Callback(result);
    }

    @Override
    public void StartRegistWithGUI(IRegistHandler handler) {
    }

    @Override
    public void StartRestorePassWithGUI(IRestorePassHandler handler) {
    }

    @Override
    public void StartChangePassWithGUI(IChangePassHandler handler) {
    }

    @Override
    public void StartBindWithGUI(IBindHandler handler) {
    }

    @Override
    public boolean GuiAvailableLogin() {
        // Callers that check availability before starting a flow will be routed only to login by
        // this provider.
        return true;
    }

    @Override
    public boolean GuiAvailableRegist() {
        return false;
    }

    @Override
    public boolean GuiAvailableRestorePass() {
        return false;
    }

    @Override
    public boolean GuiAvailableChangePass() {
        return false;
    }

    @Override
    public boolean GuiAvailableBind() {
        return false;
    }

    public SimAccountProvider(PlatformBase platform) {
        super(platform);
    }
}
