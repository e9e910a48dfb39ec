/*
 * Main login screen with a WX route and a phone route. On creation it publishes itself as the
 * static Instance and as platformBase.LoginMainActivity, so other code can reach the live screen.
 * Each route ends by calling platformBase.TelnorelLoginResult with an AccountInfo, or with null on
 * WX failure. CurLoginType becomes 2 for WX on success and 1 for phone in every case. The static
 * platformBase must be assigned before launch.
 */
package com.garreren.gsdk.core.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;
import com.garreren.gsdk.core.account.AccountInfo;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;

/**
 * 登录主界面
 */
public class TelnorelLoginActivity extends Activity {
    public static PlatformBase platformBase;
    public static String TAG = TelnorelLoginActivity.class.getSimpleName();
    public static TelnorelLoginActivity Instance;

    private Button btnWxLogin;
    private Button btnPhoneLogin;
    Boolean isPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_telnorel_login);
        // Instance is overwritten by each new creation and is not cleared in this class, so it can
        // still refer to a finished screen.
        Instance = this;
        platformBase.LoginMainActivity = this;

        Intent intent = getIntent();
        isPhone = intent.getBooleanExtra("isPhone", false);

        btnWxLogin = (Button) findViewById(R.id.btnWxLogin);
        btnPhoneLogin = (Button) findViewById(R.id.btnPhoneLogin);
        btnWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                WXLoginInfo wxloginfo = new WXLoginInfo();
                wxloginfo.isPhone = isPhone;
                // Unlike the phone route, this screen finishes before the WX GUI starts, not when
                // the result arrives.
                TelnorelLoginActivity.this.finish();
                platformBase.StartWXLoginWithGUI(wxloginfo, new IWXLoginHandler() {
                    @Override
                    public void CallBack(WXLoginResultInfo wxloginresultinfo) {
                    	AccountInfo accountinfo = null;
                        // On Succeed, the WX account id becomes the UID, and the same ExtraJson
                        // object is shared into the new AccountInfo. Any other status reports
                        // Failed with a null AccountInfo, cast so that the AccountInfo overload of
                        // TelnorelLoginResult is chosen.
                        switch (wxloginresultinfo.Status) {
                            case Succeed:
                                platformBase.CurLoginType = 2;
                                platformBase.logintypefactory.ChangeLoginType(platformBase.CurLoginType);
                                /*收到user相关信息，执行原有的登录流程*/
                                accountinfo = new AccountInfo();
                                accountinfo.UID = wxloginresultinfo.AccountInfo.AccountID;
                                accountinfo.ExtraJson = wxloginresultinfo.AccountInfo.ExtraJson;
                                platformBase.TelnorelLoginResult(ELoginResultStatus.Succeed, accountinfo);
                                break;
                            default:
                            	platformBase.TelnorelLoginResult(ELoginResultStatus.Failed,(AccountInfo) null);
                                break;
                        }
                    }
                });
            }
        });

        btnPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                platformBase.StartLoginWithGUI(new ILoginHandler() {
                    @Override
                    public void Callback(LoginResultInfo loginresultinfo) {
                        TelnorelLoginActivity.this.finish();
                        // CurLoginType becomes 1 even when the phone login fails; only
                        // ChangeLoginType is limited to success. The provider's AccountInfo is
                        // then passed through unchanged.
                        platformBase.CurLoginType = 1;
                        if (loginresultinfo.Status == ELoginResultStatus.Succeed) {
                            platformBase.logintypefactory.ChangeLoginType(platformBase.CurLoginType);
                        }
                        /*收到user相关信息，执行原有的登录流程*/
                        platformBase.TelnorelLoginResult(loginresultinfo.Status, loginresultinfo.AccountInfo);
                    }
                });
            }
        });
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes the screen, and the default back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning true accepts the empty options menu; no items are added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
