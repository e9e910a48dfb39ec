/*
 * Shows the player's current real-name record (name and ID number taken from platformBase) and
 * offers two choices: continue, or open SetIDCardActivity in change mode. The static platformBase
 * and callback must be assigned before launch, because onCreate and the button handlers read them
 * without null checks. Continue reports true through callback, and the back key reports false. The
 * static instance lets SetIDCardActivity's phone-code callback close this screen once a change
 * finishes.
 */
package com.garreren.gsdk.core.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;

public class ResetIDCardActivity extends Activity{
	public static String TAG = ResetIDCardActivity.class.getSimpleName();
	/**
	 * Read directly in onCreate, so it must be set before the activity is started.
	 */
	public static PlatformBase platformBase;
	public static BoolCallBack callback;
	/**
	 * Assigned in onCreate; SetIDCardActivity finishes it through this reference after a change
	 * made with a phone code.
	 */
	public static ResetIDCardActivity instance;
	public ResetIDCardActivity() {

	}

	private Button btnChange;
	private Button btnContinue;
	String uid = "";
	int logintype = 0;
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        instance=this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reset_idcard);
        Intent intent = getIntent();

        // The type defaults to 0 when the extra is absent; uid is null when no "uid" extra was
        // put.
        logintype = intent.getIntExtra("type", 0);
		uid = intent.getStringExtra("uid");

		btnChange = (Button) findViewById(R.id.btnChange);
        btnChange.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View arg0) {
                onChange();
			}});

		btnContinue = (Button) findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View arg0) {
                onSuccessBack();
			}});


		TextView idcardName = (TextView)findViewById(R.id.idcardName);
        idcardName.setText("当前您的认证信息为："+"\n姓名:"+platformBase.IDCardName+"\n身份证："+platformBase.IDcard);
		Log.i("idcard","剩余修改次数"+platformBase.ModifyCount);
		TextView warning = (TextView)findViewById(R.id.warning);
		// Players aged 18 or over get an empty warning; younger players keep whatever text the
		// layout defines.
		if(platformBase.age >=18)
		{
			warning.setText("");
		}
		// With no changes left the button is only greyed; it stays clickable, and onChange rejects
		// the click with a notice.
		if(platformBase.ModifyCount<=0){
			btnChange.setBackgroundResource(R.drawable.focus_button_grey);
        }
    }

    /**
     * Launches the edit screen from platformBase.MainActivity with change=true. Assigning
     * SetIDCardActivity.platformBase after startActivity still works, because the new activity's
     * onCreate runs only after this click handler returns.
     */
    private void onChange(){
		if(platformBase.ModifyCount>0){
			Intent intent = new Intent(platformBase.MainActivity, SetIDCardActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("change",true);
			platformBase.MainActivity.startActivity(intent);
			SetIDCardActivity.platformBase = platformBase;
		}else{
			platformBase.Notice(this, "剩余修改次数不足");
		}
	}

	/**
	 * Finishes first, then reports success, so the caller continues with this screen already
	 * closing.
	 */
	private void onSuccessBack(){
		finish();
		callback.Callback(true);
	}
	private void onCancel(){
		finish();
		callback.Callback(false);
	}

	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean ret = false;
    	// The back key is consumed here and reported to the caller as a cancel (false).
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

	private void Notice(String text){
		if(platformBase!=null){
			platformBase.Notice(this, text);
		}
	}
}
