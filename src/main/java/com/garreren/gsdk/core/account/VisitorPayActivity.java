/*
 * Offers a guest player three choices: bind through account login, bind through WeChat login, or
 * skip. Results go to the static VisitorPayCallBack as (flag, type, id). Account login reports
 * (true, 1, UID), WeChat reports (true, 2, AccountID), and skip or back reports (false, 0, "0"). A
 * failed or cancelled login is ignored, leaving the screen open for another choice. platformBase
 * and callback must be assigned before launch.
 */
package com.garreren.gsdk.core.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;
import com.garreren.gsdk.core.pay.VisitorPayCallBack;

public class VisitorPayActivity extends Activity {	
	public static String TAG = VisitorPayActivity.class.getSimpleName();
	public static PlatformBase platformBase;
	public static VisitorPayCallBack callback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_visitorpay);

		ImageButton accountBtn=(ImageButton)findViewById(R.id.accountBtn);
		accountBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				platformBase.StartLoginWithGUI(new ILoginHandler(){
					@Override
					public void Callback(LoginResultInfo info) {
						switch(info.Status)
						{
						// Only Succeed closes the screen and reports; other statuses leave it open
						// so the player can try again.
						case Succeed:
							onSuccessBack();
							// Here the screen finishes before the callback, while the WeChat path
							// reports before finishing.
							callback.Callback(true,1, info.AccountInfo.UID);
							break;
						default:
							break;
						}
					}});
			}
		});
		ImageButton wxBtn=(ImageButton)findViewById(R.id.wxBtn);
		wxBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				WXLoginInfo info = new WXLoginInfo();
				// A non-phone WeChat login is requested, and ChangeWXLoginAccountUUID is called
				// before each attempt.
				info.isPhone = false;
				platformBase.ChangeWXLoginAccountUUID();
				platformBase.StartWXLoginWithGUI(info, new IWXLoginHandler(){
						public void CallBack(WXLoginResultInfo wxloginresultinfo) {
	
							switch(wxloginresultinfo.Status)
							{
							case Succeed:
								callback.Callback(true,2, wxloginresultinfo.AccountInfo.AccountID);
								onSuccessBack();
								break;
							default:
								break;
							}
						}});
			}
		});
		ImageButton skipBtn=(ImageButton)findViewById(R.id.skipBtn);
		skipBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onCancel();
			}
		});
	}
	
	private void onSuccessBack(){
		finish();
	}
	/**
	 * Skip and back both report failure with type 0 and the id text "0".
	 */
	private void onCancel(){
		finish();
		callback.Callback(false,0, "0");
	}
	
	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean ret = false;
    	// Back is consumed and treated as skip, so the caller always receives a result.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
        	finish();
        	onCancel();
        	ret = true;
      	}
    	return ret;
  	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
