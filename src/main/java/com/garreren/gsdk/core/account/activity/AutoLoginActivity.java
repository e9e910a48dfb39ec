/*
 * Screen shown during automatic login. After a 2000 ms delay it finishes and reports true through
 * the static callback, unless the switch button or back key cancels first and reports false. The
 * nested QQLoginResultCallBack sends a QQ auto-login result either to TelnorelLoginResult or to
 * the change-account GUI. platformBase and callback must be assigned before launch.
 */
package com.garreren.gsdk.core.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.qqlogin.QQLoginCallBack;

/**
 * 自动登录界面
 */
public class AutoLoginActivity extends Activity {
    public static PlatformBase platformBase;
    public static BoolCallBack callback;

    public static String TAG = AutoLoginActivity.class.getSimpleName();

    private Button btnSwitchLogin;

    public Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_auto_login);

        btnSwitchLogin = (Button) findViewById(R.id.btnSwitchLogin);

        btnSwitchLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Back();
            }
        });
        mHandler = new Handler();
        // The delayed runnable clears callback after use. Back removes all pending runnables on
        // mHandler, so the timer cannot also report true after a cancel.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                callback.Callback(true);
                callback = null;
            }
        }, 2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back() runs, and the key is then still passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Back();
        }
        return super.onKeyDown(keyCode, event);
    }

    void Back() {
        finish();
        mHandler.removeCallbacksAndMessages(null);
        callback.Callback(false);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    // QQ自动登录的结果：成功即登录成功，失败则打开切换账号登录界面
    static class QQLoginResultCallBack implements QQLoginCallBack {
        /**
         * Success reports the user id as a decimal string; failure starts the change-account GUI
         * with the login info and callback stored on platformBase.
         */
        @Override
        public void Callback(boolean isSuccess, int userId) {
            if (isSuccess) {
                platformBase.TelnorelLoginResult(ELoginResultStatus.Succeed, String.valueOf(userId));
            } else {
                platformBase.StartChangeAccountLoginWithGUI(platformBase.yougulogininfo, platformBase.yougulogincallback);
            }
        }
    }
}
