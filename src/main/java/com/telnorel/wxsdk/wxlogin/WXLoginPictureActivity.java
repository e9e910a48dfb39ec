/*
 * Shows a login QR code image full-screen and waits for the login outcome. NewIntent stores the
 * bitmap in a static field that onCreate then displays, so NewIntent must be called before the
 * activity starts. onCreate asks the provider to poll the login status. When the poll reports a
 * result, the screen closes and the result goes to FinishCurrentLogin. Pressing back cleans the
 * poll timer and reports a Cancelled result instead.
 */
package com.telnorel.wxsdk.wxlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultStatus;
import com.telnorel.wxsdk.R;

public class WXLoginPictureActivity extends Activity {
    /**
     * Static and shared by every instance, so the most recent NewIntent call decides what any
     * later onCreate shows.
     */
    private static Bitmap picturebitmap;
    private ImageView ivQRCode;

    public static Intent NewIntent(Context context,Bitmap bitmap){
        Intent intent = new Intent(context,WXLoginPictureActivity.class);
        WXLoginPictureActivity.picturebitmap = bitmap;
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.activity_wx_login_picture);
        ivQRCode = (ImageView) findViewById(R.id.ivQRCode);
        ivQRCode.setImageBitmap(picturebitmap);
        if(WXAccountProvider.instance == null)
        {
            Log.i(PlatformBase.TAG,"onCreate: WXAccountProvider的instance为null");
        }
        else {
            // The handler reads WXAccountProvider.instance again when it fires, so it uses
            // whichever instance is current at that moment.
            WXAccountProvider.instance.PollLoginStatus(this, new IWXLoginHandler() {
                @Override
                public void CallBack(WXLoginResultInfo loginresult) {
                    // finish is called before the provider handles the result, so this screen is
                    // already closing when FinishCurrentLogin runs.
                    finish();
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
                // The poll timer is cleaned before the Cancelled result is sent, so the caller
                // hears of the cancel only after polling was told to stop.
                WXAccountProvider.instance.cleanPollTimer();
                finish();
                WXLoginResultInfo loginresult = new WXLoginResultInfo();
                loginresult.Status = WXLoginResultStatus.Cancelled;
                WXAccountProvider.instance.FinishCurrentLogin(loginresult);
            }
        }
        // Back still reaches the default handler; with no provider, that default path is what
        // closes the screen.
        return super.onKeyDown(keyCode, event);
    }
}
