/*
 * Collects an ID number and a name, then submits them through platformBase. The "change" extra
 * selects the call: first-time verification (TrySetIDCardV2) or editing an existing record
 * (EditNameCertification). Each call's status code becomes a notice or a success dialog. The
 * dialog's button finishes the screen and reports true through the static callback. A phone-code
 * route is also offered: onCreate wires PhoneCodeActivity's statics, and its callback closes this
 * screen. The "mode" extra decides what cancelling reports. CheckIDCard queries the server with an
 * MD5 token and shows the raw response.
 */
package com.garreren.gsdk.core.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.IActionListener;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SetIDCardActivity extends Activity{
	public static String TAG = SetIDCardActivity.class.getSimpleName();
	/**
	 * Both statics must be assigned by the launcher before start; handlers dereference them
	 * without checks.
	 */
	public static PlatformBase platformBase;
	public static BoolCallBack callback;
	public SetIDCardActivity() {

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wxccount_idcard);

		Intent intent = getIntent();
		// Defaults: not a change and mode 1, which makes cancel report false.
		change = intent.getBooleanExtra("change", false);
		mode = intent.getIntExtra("mode", 1);
		etIDCard = (EditText)findViewById(R.id.etIDCard);
		etIDName = (EditText)findViewById(R.id.etIDName);
		btnSetIDCard = (Button)findViewById(R.id.btnSetIDCard);
		btnCancel = (Button)findViewById(R.id.btnCancel);
		codeBtn = (ImageButton)findViewById(R.id.imagebtn);

		btnSetIDCard.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				onSure();
			}});
		btnCancel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				onCancel();
			}});

		// PhoneCodeActivity's statics are set here, before codeBtn can start it, so that activity
		// can report back to this screen.
		PhoneCodeActivity.platformBase = platformBase;
		PhoneCodeActivity.callback = new BoolCallBack(){
			@Override
			public void Callback(boolean flag){
				finish();
				// In the shown code, change mode is launched only from
				// ResetIDCardActivity.onChange, so instance refers to that screen and is closed
				// too.
				if(change)ResetIDCardActivity.instance.finish();
			}
		};
		codeBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent IDCardintent = new Intent(platformBase.MainActivity, PhoneCodeActivity.class);
				// The login type is sent as text, and guid joins type and uid without a separator:
				// type 2 with uid "abc" gives "2abc".
				IDCardintent.putExtra("logintype", ""+platformBase.CurLoginType);
				IDCardintent.putExtra("uid",platformBase.loginUID);
				IDCardintent.putExtra("gid",platformBase.GSDK_GameID);
				IDCardintent.putExtra("channel",platformBase.GSDK_ChannelName);
				IDCardintent.putExtra("guid",""+platformBase.CurLoginType+platformBase.loginUID);
				IDCardintent.putExtra("change",change);
				startActivity(IDCardintent);
			}});
	}
	private EditText etIDCard;
	private EditText etIDName;
	private Button btnSetIDCard;
	private Button btnCancel;
	private ImageButton codeBtn;
	boolean change;
	int mode = 1;
	public void CheckIDCard(){
		// The dialog is dismissed inside the response callback, before the response text is shown.
		final ProgressDialog dialog =
				ProgressDialog.show(this, "身份认证", "验证中...", true);
		HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler(){
			@Override
			public void Callback(HttpResponseInfo info) {
                dialog.dismiss();
                test(info.Content);
			}});

		int logintype = platformBase.CurLoginType;
		String uid    = platformBase.loginUID;
		String gid    = platformBase.GSDK_GameID;
		long time=PlatformBase.getSvrTimeInSecond();
    	// The token input is the four values joined as text: logintype 1, uid "u9", gid "g3" and
    	// time 42 give "1u9g342", and that string is MD5-hashed.
    	String Origin_Str=logintype+uid+gid+time;

    	String token=CryptoUtil.MD5(Origin_Str);

        String url = "http://api.idcheck.example/account/checkidcardbygamev2?logintype="+logintype+"&uid="+uid+"&channel="+
		platformBase.GSDK_ChannelName+"&gid="+gid+"&time="+time+"&token="+token;
		task.execute(url);
	}
	/**
	 * Shows the given text in a dialog whose only button just closes it.
	 */
	private void test(String Message){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(Message);
		builder.setNeutralButton(R.string.qdzf, new DialogInterface.OnClickListener() {
            @Override
			public void onClick(DialogInterface dialog, int id) {
        	}});
		builder.create();
    	builder.show();

	}
	private void onSure(){
		final String IDcard = etIDCard.getText().toString();
		// Only emptiness is checked locally; format errors come back from the server, for example
		// as status -50.
		if(IDcard.equals("")){
			Notice("请输入正确的身份证");
			return;
		}
		final String IDName = etIDName.getText().toString();
		// A name must be 1 to 14 characters long.
		if(IDName.equals("")||IDName.length()>14){
			Notice("请输入正确的名字");
			return;
		}
		if(change==false){
			platformBase.TrySetIDCardV2(this, IDcard, IDName, new IActionListener() {
                @Override
				public void Callback(int StatusCode, String Message) {
					// Statuses 1 and 2 both count as success; any code not listed produces no
					// feedback at all.
					switch(StatusCode){
						case 0: {
							Notice("请输入年满8岁并正确的身份证");
							break;
						}
						case 1:{
							onSuccess();
							break;
						}
						case 2:{
							onSuccess();
							break;
						}
						case -1:
							Notice("网络连接失败");
							break;
						case -10:
							Notice("已认证信息,请退出重试");
							break;
						case -20:
							Notice("身份信息匹配失败");
							break;
						case -30:
							Notice("防沉迷系统连接失败");
							break;
						case -50:
							Notice("请输入正确的身份证");
							break;
						case -100:
							Notice("验证失败");
							break;
						case -300:
							Notice("已认证信息,请退出重试");
							break;
						case -400:
							Notice("请输入正确的姓名");
							break;
					}
				}});
		}else{
			platformBase.EditNameCertification(this, IDcard, IDName, new IActionListener() {
				@Override
				public void Callback(int StatusCode, String Message) {
					switch(StatusCode) {
						case 0: {
							Notice("请输入年满8岁并正确的身份证");
							break;
						}
						case 1:{
							// Status 1 sets age to 100, so later age checks such as
							// ResetIDCardActivity's 18+ warning treat the player as an adult.
							platformBase.age = 100; //改完名字成年
							onSuccess();
							break;
						}
						case 2:{
							// For status 2, Message is expected to be a JSON object whose integer
							// "data" is the age, e.g. {"data":16} sets age 16. If parsing fails,
							// age is left unchanged and success is still shown.
							try {
								JSONTokener jsonTokener = new JSONTokener(Message);
								// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
								JSONObject msgObj = (JSONObject) jsonTokener.nextValue();
								platformBase.age = msgObj.getInt("data");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							onSuccess();
							break;
						}
						case -10:
							Notice("已认证信息,请退出重试");
							break;
						case -20:
							Notice("身份信息匹配失败");
							break;
						case -30:
							Notice("防沉迷系统连接失败");
							break;
						case -50:
							Notice("请输入正确的身份证");
							break;
						case -70:
							Notice("提供的信息错误");
							break;
						case -80:
							Notice("与当前信息一致,无需修改");
							break;
						case -100:
							Notice("验证失败");
							break;
						case -300:
							Notice("已认证信息,请退出重试");
							break;
						case -400:
							Notice("请输入正确的姓名");
							break;
						case -500:
							Notice("剩余修改次数不足");
							break;
						case -60:
							Notice("请输入正确的姓名");
							break;
					}
				}});
		}
	}

	/**
	 * The caller is told only when the dialog button is pressed, not when the dialog appears.
	 */
	private void onSuccess(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("身份证认证成功");
		builder.setNeutralButton(R.string.qdzf, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
				onSuccessBack();
        	}});
		builder.create();
    	builder.show();

	}
	private void onSuccessBack(){
		finish();
		callback.Callback(true);
	}
	private void onCancel(){
		finish();
		// Mode 1 reports a cancel as false. Any other mode sets age to 100 and reports true,
		// letting the player through without verifying.
		if(mode == 1)
		callback.Callback(false);
		else {
			platformBase.age = 100;
			callback.Callback(true);
		}
	}

	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean ret = false;
    	// Back is consumed and routed through onCancel, so its result follows the same mode rule.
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
