/*
 * Registration screen: it checks that both password fields match, submits the account through
 * AccountManager and, on status 1, closes and reports 0 either as a login result or as a
 * registration result, depending on the fromLogin extra. Failures are shown in a dialog, with the
 * known status codes translated into text.
 */
package com.telnorel.account.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garreren.gsdk.core.IActionListener;
import com.telnorel.account.AccountManager;
import com.telnorel.account.GarrerenGameSDKGui;
import com.telnorel.account.R;
import com.telnorel.base.util.SwallowEnterOnEditorActionListener;

public class RegistActivity extends Activity {

	public static String TAG = RegistActivity.class.getSimpleName();
	private EditText etUsername;
	private EditText etPassword;
	private EditText etPasswordAgain;
	private Button btnRegist;
	private boolean fromLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_youguaccount_regist);

		// True only when the starting intent carries fromLogin; it decides both which result is
		// reported and whether Back reopens the login screen.
		fromLogin = getIntent().getBooleanExtra("fromLogin", false);
		etUsername = (EditText) findViewById(R.id.etUsername);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etPasswordAgain = (EditText) findViewById(R.id.etPasswordAgain);
		btnRegist = (Button) findViewById(R.id.btnRegist);

		etUsername.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etPassword.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etPasswordAgain.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());

		btnRegist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = etUsername.getText().toString();
				String password = etPassword.getText().toString();
				// A mismatch only shows a toast and sends no request; the username and password
				// are not otherwise checked here.
				if (!password.equals(etPasswordAgain.getText().toString())) {
					Toast.makeText(RegistActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
					return;
				}

				AccountManager.TryRegist(RegistActivity.this, username, password, new IActionListener() {
					@Override
					public void Callback(int statusCode, String info) {
						// Only status 1 is success; -1, -2 and -6 get fixed texts and anything
						// else shows the code and message, so a network failure reads "注册失败:-100
						// 网络连接失败".
						if (statusCode != 1) {
							AlertDialog.Builder builder = new AlertDialog.Builder(RegistActivity.this);
							builder.setMessage("注册失败:" +
									(
											statusCode == -1 ? "用户名格式错误" :
											(statusCode == -2 ? "密码格式错误" :
											(statusCode == -6 ? "用户名已存在" :
											statusCode + " " + info
											)))
							);
							builder.setNeutralButton(R.string.apowogamesdk_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});
							builder.create();
							builder.show();
						} else {
							// By this point AccountManager has already remembered the new account,
							// since it saves the credentials before calling the listener.
							RegistActivity.this.finish();
							if (fromLogin)
								GarrerenGameSDKGui.OnLoginSuccess(0);
							else
								GarrerenGameSDKGui.OnRegistSuccess(0);
						}
					}
				});
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back closes this screen and, when fromLogin is set, reopens LoginActivity; every other
		// key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			if (fromLogin)
				startActivity(new Intent(this, LoginActivity.class));
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

}
