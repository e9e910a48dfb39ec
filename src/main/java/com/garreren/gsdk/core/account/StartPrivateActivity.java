/*
 * Gates the first launch behind privacy-policy consent. If SharedPreferences already holds an
 * agreement, onCreate immediately starts the entry activity named by the sf_class_name string
 * resource and finishes. Otherwise it shows exit and continue buttons plus links to the
 * privacy-policy and user-agreement pages. Continue saves the agreement and then starts the entry
 * activity. Exit and the back key finish the screen, kill every other process listed by
 * ActivityManager, and then kill this one.
 */
package com.garreren.gsdk.core.account;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.R;
import com.telnorel.base.activity.AgreementActivity;
import com.telnorel.base.activity.PrivateLawActivity;
import com.telnorel.base.util.Util;

import java.util.List;

public class StartPrivateActivity extends Activity {
	public static String TAG = StartPrivateActivity.class.getSimpleName();
	public static BoolCallBack callback;
	public StartPrivateActivity() {

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_startprivate);

		// Any stored string counts as agreement; this class only ever writes "1".
		agree = (GetAgreed()!=null);

		if(agree==true){ //是否已经同意 如果已经同意直接下一个页面
			onSuccessBack();
		}else{
			findViewById(R.id.btnExit).setOnClickListener(new Button.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					onCancel();
				}});
			findViewById(R.id.btnContinue).setOnClickListener(new Button.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SaveAgreed(); //记录已同意
					onSuccessBack();
				}});

			// The span covers characters 0 to 6, exactly the six characters of the 《隐私政策》 title.
			// The span and the view listener both open the same page.
			Util.SetLinkText((TextView)findViewById(R.id.textLaw1), "《隐私政策》", 0, 6,
					new ClickableSpan(){
						public void onClick(View view){
							Intent intent = new Intent(StartPrivateActivity.this, PrivateLawActivity.class);
							startActivity(intent);
						}
					},    new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(StartPrivateActivity.this, PrivateLawActivity.class);
							startActivity(intent);
						}});
			Util.SetLinkText((TextView)findViewById(R.id.textLaw2), "《用户协议》", 0, 6,
					new ClickableSpan(){
						public void onClick(View view){
							Intent intent = new Intent(StartPrivateActivity.this, AgreementActivity.class);
							startActivity(intent);
						}
					},    new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(StartPrivateActivity.this, AgreementActivity.class);
							startActivity(intent);
						}});
		}
	}
	Boolean agree ;

	private void onSuccessBack(){
		try {
			// Taking the class name from a resource lets the host app pick its entry activity
			// without code changes. If the class cannot be loaded, the exception is only printed
			// and this screen stays open, since finish is never reached.
			String className=this.getString(R.string.sf_class_name); //R.string.sf_class_name获取启动Activity完成全路径名

			Class activityClass = Class.forName(className);
			Intent intent = new Intent(this, activityClass);
			// CLEAR_TOP brings an existing instance of the entry activity forward and removes
			// activities above it, instead of stacking a duplicate.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			finish();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	private void onCancel(){ //退出游戏
		finish();
		ActivityManager mActivityManager = (ActivityManager)
				getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> mList =
				mActivityManager.getRunningAppProcesses();
		// Every listed process except this one is killed first; killing our own pid last ensures
		// the loop completes.
		for(ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList){
			if(runningAppProcessInfo.pid != android.os.Process.myPid())
			{
				android.os.Process.killProcess(runningAppProcessInfo.pid);
			}
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean ret = false;
    	if(keyCode == KeyEvent.KEYCODE_BACK){
        	// Back skips the consent screen's normal flow and exits the whole app, just like the
        	// exit button.
        	onCancel();
        	ret = true;
      	}
    	return ret;
  	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Returns null until SaveAgreed has run. The key is "private_2022", so changing the number
	 * makes every user consent again.
	 */
	public String GetAgreed(){
		SharedPreferences prefs = getSharedPreferences("private.xml", Context.MODE_PRIVATE);
		String agreed = prefs.getString("private_"+2022, null); //获取是否已同意
		return agreed;
	}
	public void SaveAgreed(){
		SharedPreferences prefs = getSharedPreferences("private.xml", Context.MODE_PRIVATE);
		// commit writes synchronously, so the agreement is stored before onSuccessBack starts the
		// next activity.
		prefs.edit().putString("private_"+2022, "1").commit(); //保存已同意
	}
}
