/*
 * Contract for an account provider: it exposes the shared AccountInfo and bind mode, accepts the
 * selected character and server, and offers GUI flows for login, registration, binding, password
 * change and password restore, each reporting through its own handler.
 */
package com.garreren.gsdk.PlatformLib.account;

import com.garreren.gsdk.PlatformLib.account.bind.EAccountBindMode;
import com.garreren.gsdk.PlatformLib.account.bind.IBindHandler;
import com.garreren.gsdk.PlatformLib.account.changePass.IChangePassHandler;
import com.garreren.gsdk.PlatformLib.account.login.ILoginHandler;
import com.garreren.gsdk.PlatformLib.account.regist.IRegistHandler;
import com.garreren.gsdk.PlatformLib.account.restorePass.IRestorePassHandler;

public interface IAccountProvider {
    void Initialize();
    AccountInfo GetAccountInfo();
    EAccountBindMode GetAccountBindMode();
    void SetCharacterID(String cid);
    void SetServerID(int sid);
    /**
     * Each GuiAvailable check is meant to be paired with the Start...WithGUI method below it; a
     * caller checks availability before starting that flow.
     */
    boolean GuiAvailableRestorePass();
    void StartRestorePassWithGUI(IRestorePassHandler handler);
    boolean GuiAvailableChangePass();
    void StartChangePassWithGUI(IChangePassHandler handler);
    boolean GuiAvailableRegist();
    void  StartRegistWithGUI(IRegistHandler registHandler);
    boolean GuiAvailableLogin();
    void StartLoginWithGUI(ILoginHandler handler);
    boolean GuiAvailableBind();
    void StartBindWithGUI(IBindHandler handler);
}
