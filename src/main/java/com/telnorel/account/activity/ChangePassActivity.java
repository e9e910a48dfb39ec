/*
 * Lets the user change a password. The four fields are read when the button is pressed, the two
 * new-password entries must match exactly, and AccountManager.TryChangePass performs the change.
 * Status 1 calls GarrerenGameSDKGui.OnChangePassSuccess(0) and closes the screen. Any other status
 * shows a dialog and leaves the fields filled for another try.
 */
package com.telnorel.account.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class ChangePassActivity extends Activity {



	private EditText etUsername;
	private EditText etPasswordOld;
	private EditText etPasswordNew;
	private EditText etPasswordNewConfirm;
	private Button btnChangePass;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; Android throws if it is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_youguaccount_change_pass);


        etUsername = (EditText) findViewById(R.id.etUsername);
		etPasswordOld = (EditText) findViewById(R.id.etPasswordOld);
		etPasswordNew = (EditText) findViewById(R.id.etPasswordNew);
		etPasswordNewConfirm = (EditText) findViewById(R.id.etPasswordNewConfirm);
		btnChangePass = (Button) findViewById(R.id.btnChangePass);


		etUsername.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etPasswordOld.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etPasswordNew.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etPasswordNewConfirm.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());

		btnChangePass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = etUsername.getText().toString();
				String passwordOld = etPasswordOld.getText().toString();
				String passwordNew = etPasswordNew.getText().toString();
				String passwordNewConfirm = etPasswordNewConfirm.getText().toString();

				// The comparison is exact and case-sensitive: "abc" against "abC" shows the
				// mismatch toast and sends nothing, while two empty entries pass on to
				// TryChangePass.
				if(!passwordNew.equals(passwordNewConfirm)){
					Toast.makeText(ChangePassActivity.this, "两次输出的新密码不一致", Toast.LENGTH_SHORT).show();
					return;
				}


				AccountManager.TryChangePass(ChangePassActivity.this, username, passwordOld, passwordNew, new IActionListener() {
					@Override
					public void Callback(int statusCode, String info) {
						if(statusCode != 1){
							AlertDialog.Builder builder = new AlertDialog.Builder(ChangePassActivity.this);
							// Codes -1 to -5 get fixed messages; any other code, for example -9,
							// shows the code followed by info. These codes mean different things
							// than in the login screen's mapping.
							builder.setMessage("改密失败:" +
									(
											statusCode == -1 ? "用户格式错误" :
											(statusCode == -2 ? "旧密码格式错误" :
											(statusCode == -3 ? "密码格式错误" :
											(statusCode == -4 ? "用户不存在" :
											(statusCode == -5 ? "旧密码有误" :
											statusCode + " " + info
											)))))
							);

							builder.setNeutralButton(R.string.apowogamesdk_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});

							builder.create();
							builder.show();
						}
						else{
							GarrerenGameSDKGui.OnChangePassSuccess(0);
							ChangePassActivity.this.finish();
						}
					}
				});
			}
		});

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back closes the screen without notifying GarrerenGameSDKGui; every other key returns
		// false without reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret = true;
		}
		return ret;
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items added leaves the options menu empty.
		return true;
	}

}
