/*
 * Login chooser with three routes: WX, phone through the account provider, and QQ. Each button
 * starts its own login GUI. When that GUI reports back, this screen finishes and forwards the
 * outcome to platformBase.TelnorelLoginResult, switching the stored login type on success. The
 * isPhone flag from the launching intent is copied into the WX and QQ request info. The static
 * platformBase must be set before launch.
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
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;
import com.garreren.gsdk.core.qqlogin.QQLoginCallBack;
import com.garreren.gsdk.core.qqlogin.QQLoginInfo;

public class LoginActivity extends Activity
{
    /// 主工程
    public static PlatformBase platformBase;
    public static String TAG = "LoginActivity";

    private Button btnWxLogin;
    private Button btnPhoneLogin;
    private Button btnQQLogin;
    /**
     * Read once in onCreate; defaults to false when the intent has no "isPhone" extra.
     */
    Boolean isPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_telnorel_login);

        Intent intent = getIntent();
        isPhone = intent.getBooleanExtra("isPhone", false);

        btnWxLogin = (Button) findViewById(R.id.btnWxLogin);
        btnPhoneLogin = (Button) findViewById(R.id.btnPhoneLogin);
        btnQQLogin= (Button) findViewById(R.id.btnQQLogin);

        btnWxLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
            	// A fresh WXLoginInfo per click carries only the isPhone flag.
            	WXLoginInfo info = new WXLoginInfo();
            	info.isPhone = isPhone;
            	platformBase.ChangeWXLoginAccountUUID();
                platformBase.StartWXLoginWithGUI(info, new IWXLoginHandler()
                {
                    @Override
                    public void CallBack(WXLoginResultInfo result)
                    {
                        // finish() runs before the result is forwarded, for every status.
                        finish();
                        // Only Succeed sets CurLoginType to 2 and reports the account id. Every
                        // other status, such as Cancelled or OverTime, reports Failed with id "0".
                        switch (result.Status)
                        {
                            case Succeed:
                                platformBase.CurLoginType = 2;
                                platformBase.logintypefactory.ChangeLoginType(platformBase.CurLoginType);
                                platformBase.TelnorelLoginResult(ELoginResultStatus.Succeed, result.AccountInfo.AccountID);
                                break;
                            default:
                                platformBase.TelnorelLoginResult(ELoginResultStatus.Failed, "0");
                                break;
                        }
                    }
                });
            }
        });


        btnPhoneLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                platformBase.AccountProvider.StartLoginWithGUI(new ILoginHandler()
                {
                    @Override
                    public void Callback(LoginResultInfo result)
                    {
                        finish();
                        if (result.Status == ELoginResultStatus.Succeed)
                        {
                            // CurLoginType is not assigned on this route, so the type last stored
                            // on platformBase is applied.
                            platformBase.logintypefactory.ChangeLoginType(platformBase.CurLoginType);
                        }
                        // AccountInfo is read regardless of Status, so the provider must supply it
                        // on failure too.
                        platformBase.TelnorelLoginResult(result.Status, result.AccountInfo.UID);
                    }
                });
            }
        });
        btnQQLogin.setOnClickListener(new View.OnClickListener(){
        	 @Override
             public void onClick(View v)
             {
                 
                QQLoginInfo info = new QQLoginInfo();
            	info.isPhone = isPhone;
            	// Mirrors the WX route: the QQ UUID is changed, then the QQ GUI starts with the
            	// same isPhone flag.
            	platformBase.ChangeQQLoginAccountUUID();
 				platformBase.StartQQLoginWithGUI(info, new QQLoginCallBack() {

 					@Override
 					public void Callback(boolean isSuccess, int userid) {
 						
 						finish();
 						// Success forwards the numeric user id as a string and failure forwards
 						// "0"; CurLoginType is left unchanged here as well.
 						if (isSuccess) {
 							platformBase.logintypefactory.ChangeLoginType(platformBase.CurLoginType);
 							
 							platformBase.TelnorelLoginResult(ELoginResultStatus.Succeed, String.valueOf(userid));
 						} else {
 							platformBase.TelnorelLoginResult(ELoginResultStatus.Failed, "0");
 						}
 					}
 				});
             }
        });
        startActivity(intent);
        
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The key event still reaches the default handler after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

}
