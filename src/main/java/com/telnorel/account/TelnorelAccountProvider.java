/*
 * Adapts the account SDK's provider interface to AccountManager and the GarrerenGameSDKGui
 * screens. Login and bind both run GarrerenGameSDKGui.TryLogin. Each then copies the username,
 * password, UID and extra JSON values from AccountManager into the inherited AccountInfo before
 * answering the caller's handler. Login also asks the platform about the ID card, sometimes
 * routing through ResetIDCardActivity, and keeps its handler in a field so nested callbacks can
 * finish it later. Register and restore-password pass on AccountManager's state once their screen
 * calls back, whatever status it gives.
 */
package com.telnorel.account;

import android.content.Intent;
import android.widget.Toast;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.IPlatform;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.AccountProviderBase;
import com.garreren.gsdk.core.account.IAccountProvider;
import com.garreren.gsdk.core.account.ResetIDCardActivity;
import com.garreren.gsdk.core.account.bind.BindResultInfo;
import com.garreren.gsdk.core.account.bind.EAccountBindMode;
import com.garreren.gsdk.core.account.bind.EBindResultStatus;
import com.garreren.gsdk.core.account.bind.IBindHandler;
import com.garreren.gsdk.core.account.changePass.IChangePassHandler;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;
import com.garreren.gsdk.core.account.regist.IRegistHandler;
import com.garreren.gsdk.core.account.regist.RegistResultInfo;
import com.garreren.gsdk.core.account.restorePass.IRestorePassHandler;
import com.garreren.gsdk.core.account.restorePass.RestorePassResultInfo;
import com.telnorel.account.core.IListener;

import org.json.JSONException;

public class TelnorelAccountProvider extends AccountProviderBase implements IAccountProvider{
    /**
     * The constructor argument, cast to PlatformBase so its MainActivity, login fields and ID-card
     * calls can be reached; a platform that is not a PlatformBase fails the cast with
     * ClassCastException.
     */
    public PlatformBase PlatformImpl;
    public TelnorelAccountProvider(IPlatform base) {
        super(base);
        PlatformImpl = (PlatformBase)base;
    }


    @Override
    public void Initialize() {
        // AccountManager gets the host activity first and then the platform; the login, bind,
        // register and restore flows below read all account data from AccountManager.
        AccountManager.Initialize(PlatformImpl.MainActivity);
        AccountManager.SetPlatformBase(PlatformImpl);
    }

    /**
     * Handler of the latest StartLoginWithGUI call, kept so BackToGame can answer it from inside
     * nested callbacks; a second login started before the first ends replaces it.
     */
    ILoginHandler loginHandler;
    /**
     * Reports Succeed with the shared AccountInfo as filled by the first login listener; it
     * dereferences loginHandler, so it only works after StartLoginWithGUI has stored a handler.
     */
    void BackToGame(){
        LoginResultInfo login = new LoginResultInfo();
        login.AccountInfo = AccountInfo;
        login.Status = ELoginResultStatus.Succeed;
        loginHandler.Callback(login);
    }
    @Override
    public void StartLoginWithGUI(final ILoginHandler handler) {
        loginHandler = handler;

        // TryLogin takes two listeners: the first fills AccountInfo and settles the ID-card step,
        // the second reacts to the status code of the login screen.
        GarrerenGameSDKGui.TryLogin(PlatformImpl.MainActivity,new IListener() {
            @Override
            public void Callback(int loginStatus) {
                AccountInfo.Username = AccountManager.GetUsername();
                AccountInfo.Password = AccountManager.GetPassword();
                AccountInfo.UID = String.valueOf(AccountManager.GetUID());
                // A JSONException is only printed; the remaining puts in this block are skipped,
                // yet the flow still goes on to the ID-card step.
                try {
                    AccountInfo.ExtraJson.put("Token",AccountManager.GetToken());
                    AccountInfo.ExtraJson.put("ServerTime",AccountManager.GetServerTime());
                    AccountInfo.ExtraJson.put("Age",AccountManager.GetAge());
                    AccountInfo.ExtraJson.put("GameLimit",AccountManager.GetGameLimit());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The platform decides whether the ID card must be entered again; both branches
                // end in BackToGame, so the handler receives Succeed either way.
                PlatformImpl.TryGetIDCard(new BoolCallBack() {
                    @Override
                    public void Callback(boolean tryGetIDCard) {
                        if (tryGetIDCard)
                        {
                            Intent i = new Intent(PlatformImpl.MainActivity,ResetIDCardActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // type and uid are the CurLoginType and loginUID values that the
                            // status listener stored when the status was 0.
                            i.putExtra("type",PlatformImpl.CurLoginType);
                            i.putExtra("uid",PlatformImpl.loginUID);
                            // The static platformBase is set before the activity starts; the
                            // static callback ignores its succeed flag, so the ID-card screen
                            // closing either way reports a successful login.
                            ResetIDCardActivity.platformBase = PlatformImpl;
                            PlatformImpl.MainActivity.startActivity(i);
                            ResetIDCardActivity.callback = new BoolCallBack() {
                                @Override
                                public void Callback(boolean succeed) {
                                    BackToGame();
                                }
                            };

                        }else {
                            BackToGame();
                        }
                    }
                });


            }},new IListener() {
            @Override
            public void Callback(int loginStatus) {
                // 0: login succeeded, 1: login cancelled, anything else: failed
                if (loginStatus == 0){
                    // Login type 1 and the UID as a string are recorded on the platform before the
                    // ID-card check; for example, GetUID() + "" turns 1234 into "1234".
                    PlatformImpl.CurLoginType = 1;
                    PlatformImpl.loginUID = AccountManager.GetUID() + "";
                    CheckIDCard(handler);
                }
                else if (loginStatus == 1) {
                    // Cancellation and failure both show a toast and return a result with only
                    // Status set, without AccountInfo.
                    Toast.makeText(PlatformImpl.MainActivity, "登录取消", Toast.LENGTH_LONG).show();
                    LoginResultInfo login = new LoginResultInfo();
                    login.Status = ELoginResultStatus.Cancelled;
                    handler.Callback(login);
                }
                else {
                    Toast.makeText(PlatformImpl.MainActivity, "登录失败", Toast.LENGTH_LONG).show();
                    LoginResultInfo login = new LoginResultInfo();
                    login.Status = ELoginResultStatus.Failed;
                    handler.Callback(login);
                }

            }});
    }

    /**
     * Asks the platform, through AccountManager's PlatformImpl, to verify identity. On success it
     * calls GarrerenGameSDKGui.OnBackToGame(0) and does not call the handler itself. On failure
     * the handler gets Failed before the toast appears.
     */
    private void CheckIDCard(final ILoginHandler handler) {

        AccountManager.PlatformImpl.CheckIDCard(new BoolCallBack() {
            @Override
            public void Callback(boolean ResultVerify) {
                if (ResultVerify)
                {
                    GarrerenGameSDKGui.OnBackToGame(0);
                }else {
                    LoginResultInfo loginResult =  new LoginResultInfo();
                    loginResult.Status = ELoginResultStatus.Failed;
                    handler.Callback(loginResult);
                    Toast.makeText(PlatformImpl.MainActivity, "身份验证失败", Toast.LENGTH_LONG).show();
                }
            }
        },false,0L);


    }

    @Override
    public void StartBindWithGUI(final IBindHandler handler) {

        // Binding reuses the login screen with no first listener, so only this status listener
        // runs and no ID-card step happens.
        GarrerenGameSDKGui.TryLogin(PlatformImpl.MainActivity, null, new IListener() {
            @Override
            public void Callback(int BindState) {
                // Any non-zero state, not only 1, is reported as Cancelled, and nothing is copied
                // into AccountInfo.
                if (BindState != 0) { // 1: 登录界面被退出, 没有绑定
                    BindResultInfo bind = new BindResultInfo();
                    bind.Status = EBindResultStatus.Cancelled;
                    handler.Callback(bind);
                    return;
                }
                // Unlike login, only Token and ServerTime are written to the extras; Age and
                // GameLimit keep whatever values they already had.
                AccountInfo.Username =  AccountManager.GetUsername();
                AccountInfo.Password =  AccountManager.GetPassword();
                AccountInfo.UID  = String.valueOf(AccountManager.GetUID());
                try {
                    AccountInfo.ExtraJson.put("Token",AccountManager.GetToken());
                    AccountInfo.ExtraJson.put("ServerTime",AccountManager.GetServerTime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AccountInfo.LoggedIn = true;
                BindResultInfo bind = new BindResultInfo();
                bind.AccountInfo = AccountInfo;
                // Binded is read from AccountInfo as it stood before this call, so an account
                // already bound reports AlreadyBinded instead of Succeed.
                if (AccountInfo.Binded)
                    bind.Status = EBindResultStatus.AlreadyBinded;
                else
                    bind.Status = EBindResultStatus.Succeed;
                handler.Callback(bind);
            }
        });


    }

    /**
     * Login, bind and restore-password report GUI support; register and change-password report
     * none.
     */
    @Override
    public boolean GuiAvailableLogin() {
        return true;
    }

    @Override
    public boolean GuiAvailableBind() {
        return true;
    }

    @Override
    public boolean GuiAvailableRegist() {
        return false;
    }

    @Override
    public boolean GuiAvailableChangePass() {
        return false;
    }

    @Override
    public boolean GuiAvailableRestorePass() {

        return true;
    }

    @Override
    public EAccountBindMode GetAccountBindMode() {
        // Login mode matches StartBindWithGUI, which binds by running the login screen.
        return EAccountBindMode.Login;
    }

    @Override
    public void StartRegistWithGUI(final IRegistHandler handler) {
        // The status code is ignored: the result holds whatever AccountManager has when the screen
        // calls back, and LoggedIn tells the caller whether the account ended up logged in.
        GarrerenGameSDKGui.TryRegist(PlatformImpl.MainActivity, new IListener() {

            @Override
            public void Callback(int registStatus) {
                RegistResultInfo registResult = new RegistResultInfo();
                registResult.Username = AccountManager.GetUsername();
                registResult.Password = AccountManager.GetPassword();
                registResult.UID = AccountManager.GetUID();
                registResult.LoggedIn = AccountManager.IsLogin();
                handler.Callback(registResult);
            }
        });
    }




    @Override
    public void StartRestorePassWithGUI(final IRestorePassHandler handler) {
        // As with registration, status is ignored and the result copies AccountManager's current
        // username, password, UID and login state.
        GarrerenGameSDKGui.TryRestorePass(PlatformImpl.MainActivity, new IListener() {

            @Override
            public void Callback(int status) {
                RestorePassResultInfo restorePassResult = new RestorePassResultInfo();
                restorePassResult.Username = AccountManager.GetUsername();
                restorePassResult.Password = AccountManager.GetPassword();
                restorePassResult.UID = AccountManager.GetUID();
                restorePassResult.LoggedIn = AccountManager.IsLogin();
                handler.Callback(restorePassResult);
            }
        });
    }

    @Override
    public void StartChangePassWithGUI(IChangePassHandler handler) {

    }
}
