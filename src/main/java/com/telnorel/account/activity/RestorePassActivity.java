/*
 * Lets a user reset a forgotten password in two steps: request a verification code for a username,
 * then send that code with a new password typed twice. Both buttons pass the current field text to
 * AccountManager. Each turns the integer status it gets back into a toast on success or a dialog
 * on failure, where 1 means success and a few negative codes get their own text. The boolean read
 * from the intent decides where the user goes next: back to a fresh LoginActivity, or, after a
 * successful reset only, to GarrerenGameSDKGui.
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

public class RestorePassActivity extends Activity {

	public static String TAG = RestorePassActivity.class.getSimpleName();
	private EditText etUsername;
	private EditText etVerifyCode;
	private EditText etPasswordNew;
	private EditText etPasswordNewConfirm;
	private Button btnGetVerifyCode;
	private Button btnRestore;
	private boolean fromLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_youguaccount_restore_pass);

		// Defaults to false when the starter sent no extra, so then neither a successful reset nor
		// the back key opens the login screen.
		fromLogin = getIntent().getBooleanExtra("fromLogin", false);
		etUsername = (EditText) findViewById(R.id.etUsername);
		etVerifyCode = (EditText) findViewById(R.id.etVerifyCode);
		etPasswordNew = (EditText) findViewById(R.id.etPasswordNew);
		etPasswordNewConfirm = (EditText) findViewById(R.id.etPasswordNewConfirm);
		btnGetVerifyCode = (Button) findViewById(R.id.btnGetVerifyCode);
		btnRestore = (Button) findViewById(R.id.btnRestore);

		etUsername.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etVerifyCode.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etPasswordNew.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etPasswordNewConfirm.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());

		btnGetVerifyCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends whatever is in the username field, empty text included, with no local
				// check first.
				AccountManager.TrySendVerifyCode(RestorePassActivity.this, etUsername.getText().toString(), new IActionListener() {
					@Override
					public void Callback(int statusCode, String info) {
						// Status 1 means the code was sent; any other status opens a dialog, with
						// -3 named as an unknown user and every other code shown with the info
						// text.
						if (statusCode == 1)
							Toast.makeText(RestorePassActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
						else
							ShowMessage("获取验证码失败:" + (statusCode == -3 ? "用户不存在" : statusCode + " " + info));
					}
				});
			}
		});

		btnRestore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = etUsername.getText().toString();
				String code = etVerifyCode.getText().toString();
				String passwordNew = etPasswordNew.getText().toString();
				// Only the two new-password fields are compared here, and a mismatch returns
				// before any request; username and code go out unchecked.
				if (!passwordNew.equals(etPasswordNewConfirm.getText().toString())) {
					Toast.makeText(RestorePassActivity.this, "两次输出的新密码不一致", Toast.LENGTH_SHORT).show();
					return;
				}

				AccountManager.TryRestorePass(RestorePassActivity.this, username, code, passwordNew, new IActionListener() {
					@Override
					public void Callback(int statusCode, String info) {
						// Failure codes map -2 to bad password format, -3 to unknown user and -7
						// to a wrong code; e.g. status 5 with info "x" shows the raw "5 x".
						if (statusCode != 1) {
							ShowMessage("找回密码失败:" +
									(
											statusCode == -2 ? "密码格式错误" :
											(statusCode == -3 ? "用户不存在" :
											(statusCode == -7 ? "验证码有误" :
											statusCode + " " + info
											)))
							);
						} else {
							Toast.makeText(RestorePassActivity.this, "密码已重置", Toast.LENGTH_SHORT).show();
							// The activity is finished first; the next step is either a new
							// LoginActivity or the success callback with argument 0.
							RestorePassActivity.this.finish();
							if (fromLogin)
								startActivity(new Intent(RestorePassActivity.this, LoginActivity.class));
							else
								GarrerenGameSDKGui.OnRestorePassSuccess(0);
						}
					}
				});
			}
		});
	}

	/**
	 * One-button dialog whose neutral button only dismisses it, leaving this screen open so the
	 * user can correct the input.
	 */
	private void ShowMessage(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setNeutralButton(R.string.apowogamesdk_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.create();
		builder.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back finishes this screen, reopens login when it came from there, and returns true to
		// mark the key handled; any other key returns false.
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
		return true;
	}

}
