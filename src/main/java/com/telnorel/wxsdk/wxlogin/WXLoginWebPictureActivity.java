/*
 * Shows a login web page for a URL inside a single fragment and waits for the login outcome, like
 * the QR image screen. NewIntent puts the URL into the intent extras, and createFragment reads it
 * back to build a WebPageFragment. onCreate starts the provider's status polling, whose result
 * closes the screen and goes to FinishCurrentLogin. Back cleans the poll timer and reports
 * Cancelled.
 */
package com.telnorel.wxsdk.wxlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultStatus;
import com.telnorel.base.activity.SingleFragmentActivity;
import com.telnorel.base.fragment.WebPageFragment;

public class WXLoginWebPictureActivity extends SingleFragmentActivity {

    public static Intent NewIntent(Context context, String url) {
        Intent intent = new Intent(context, WXLoginWebPictureActivity.class);
        // The URL travels in the intent extras rather than a static field, so it survives activity
        // recreation with the intent.
        intent.putExtra("url", url);

        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // Reads the "url" key set by NewIntent; an intent without that key passes null to the
        // fragment.
        String url = getIntent().getStringExtra("url");
        return WebPageFragment.newInstance(url, "", false, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(WXAccountProvider.instance == null)
        {
            Log.i(PlatformBase.TAG,"onCreate: WXAccountProvider的instance为null");
        }
        else {
            // PollLoginStatus is called on every onCreate, including when the activity is
            // recreated.
            WXAccountProvider.instance.PollLoginStatus(this, new IWXLoginHandler() {
                @Override
                public void CallBack(WXLoginResultInfo loginresult) {
                    finish();
                    // Runs after finish, so the screen is closing before the provider handles the
                    // result.
                    WXAccountProvider.instance.FinishCurrentLogin(loginresult);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(WXAccountProvider.instance == null)
            {
                Log.i(PlatformBase.TAG,"onKeyDown: WXAccountProvider的instance为null");
            }
            else {
                // The timer is cleaned before Cancelled is reported, the same order as the QR
                // image screen.
                WXAccountProvider.instance.cleanPollTimer();
                finish();
                WXLoginResultInfo loginresult = new WXLoginResultInfo();
                loginresult.Status = WXLoginResultStatus.Cancelled;
                WXAccountProvider.instance.FinishCurrentLogin(loginresult);
            }
        }
        // With no provider, the default back handling is what closes the screen.
        return super.onKeyDown(keyCode, event);
    }
}
