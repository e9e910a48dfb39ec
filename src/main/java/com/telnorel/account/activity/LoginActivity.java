/*
 * Runs the login screen. It pre-fills cached credentials and starts AccountManager.TryLogin from
 * the button or the keyboard's Go action. The outcome goes to GarrerenGameSDKGui.OnLoginSuccess: 0
 * after a successful login, 1 when back is pressed. The register and restore buttons hand over to
 * RegistActivity or RestorePassActivity with fromLogin set to true and finish this screen.
 * Failures show a dialog and keep the screen open for another attempt.
 */
package com.telnorel.account.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garreren.gsdk.core.IActionListener;
import com.telnorel.account.AccountManager;
import com.telnorel.account.GarrerenGameSDKGui;
import com.telnorel.account.R;
import com.telnorel.base.util.SwallowEnterOnEditorActionListener;

public class LoginActivity extends Activity {

    /**
     * Log tag for the editor-action messages below.
     */
    public static String TAG = LoginActivity.class.getSimpleName();
    private EditText etUsername;
    private EditText etPassword;
    private Button btnLogin;
    private Button btnRegist;
    private Button btnRestore;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_youguaccount_login);


        etUsername = (EditText) findViewById(R.id.etUsername);
        etPassword = (EditText) findViewById(R.id.etPassword);

        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnRegist = (Button) findViewById(R.id.btnRegist);
        btnRestore = (Button) findViewById(R.id.btnRestore);


        etUsername.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
        // Go starts a login. An unspecified action caused by the Enter key is consumed without
        // logging in. Any other action returns false and gets default handling.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                Log.i(TAG, "onEditorAction called!");
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onLogin();
                    handled = true;
                } else if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if ((event != null) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        Log.i(TAG, "keyCode:" + String.valueOf(event.getKeyCode()));
                        handled = true;
                    }
                }
                return handled;
            }
        });

        String cacheUsername = AccountManager.GetUsername();
        String cachePassword = AccountManager.GetPassword();
        // Nothing is pre-filled unless both cached values are non-empty: a cached username with an
        // empty password leaves both fields blank. The password is copied only when IsAutoLogin is
        // true.
        if (
                (cacheUsername != null && !cacheUsername.isEmpty()) &&
                        (cachePassword != null && !cachePassword.isEmpty())
                ) {
            etUsername.setText(cacheUsername);
            if (AccountManager.IsAutoLogin())
                etPassword.setText(cachePassword);
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onLogin();
            }
        });

        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromLogin", true);
                Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // finish() removes this screen from the back stack, so it is not left under the
                // register screen; the restore button does the same.
                LoginActivity.this.finish();
            }
        });


        btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromLogin", true);
                Intent intent = new Intent(LoginActivity.this, RestorePassActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                LoginActivity.this.finish();
            }
        });

        TextView textView = (TextView) findViewById(R.id.textLaw);
        // Both textLaw and textLaw2 receive empty spannable text, replacing whatever text the
        // layout gave them.
        CharSequence text = new SpannableStringBuilder();
        textView.setText(text);

        text = new SpannableStringBuilder();
        textView = (TextView) findViewById(R.id.textLaw2);
        textView.setText(text);


    }



    /**
     * Sends the fields as typed, with no local checks. Status 1 reports OnLoginSuccess(0) and
     * closes. Other codes show a dialog: -1 to -5 have fixed messages, and anything else shows the
     * code and info, so -8 with "busy" ends the message with "-8 busy".
     */
    private void onLogin() {
        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();

        AccountManager.TryLogin(this, username, password, new IActionListener() {
            @Override
            public void Callback(int statusCode, String info) {
                if (statusCode == 1) {
                    GarrerenGameSDKGui.OnLoginSuccess(0);
                    LoginActivity.this.finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("登陆失败:" +
                                    (
                                            statusCode == -1 ? "用户名格式错误:" :
                                                    (statusCode == -2 ? "密码格式错误" :
                                                            (statusCode == -3 ? "用户不存在" :
                                                                    (statusCode == -4 ? "密码有误" :
                                                                            (statusCode == -5 ? "帐号异常" :

                                                                                    statusCode + " " + info
                                                                            ))))
                    )
                    );

                    builder.setNeutralButton(R.string.apowogamesdk_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    builder.create();
                    builder.show();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and reports 1 to OnLoginSuccess; after that every key, back
        // included, still goes to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            GarrerenGameSDKGui.OnLoginSuccess(1);
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
