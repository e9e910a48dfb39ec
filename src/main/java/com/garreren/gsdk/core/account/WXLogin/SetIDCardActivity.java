/*
 * Screen that collects an ID-card number and a name, submits them through
 * PlatformBase.TrySetIDCardV2, and reports the outcome to the static BoolCallBack. Callers must
 * assign the static platformBase and callback before launching it, because the submit and finish
 * paths dereference them directly. Result codes 1 and 2 open a confirmation dialog whose button
 * finishes the screen and reports true. Other listed codes only show a notice and leave the screen
 * open for another try. Cancel and the back key finish the screen and report false.
 */
package com.garreren.gsdk.core.account.WXLogin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.IActionListener;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;

public class SetIDCardActivity extends Activity {
    public static PlatformBase platformBase;
    /**
     * Invoked after finish(), with true only from the success dialog and false from cancel or
     * back.
     */
    public static BoolCallBack callback;

    public static String TAG = SetIDCardActivity.class.getSimpleName();

    private EditText etIDCard, etIDName;
    private Button btnSetIDCard, btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxccount_idcard);

        etIDCard = (EditText) findViewById(R.id.etIDCard);
        etIDName = (EditText) findViewById(R.id.etIDName);
        btnSetIDCard = (Button) findViewById(R.id.btnSetIDCard);
        btnCancel = (Button) findViewById(R.id.btnCancel);

        btnSetIDCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSure();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
    }

    /**
     * Validates locally before any network call: an empty number, or a name that is empty or
     * longer than 14 characters, stops with a notice. For example, a 15-character name never
     * reaches TrySetIDCardV2.
     */
    private void onSure() {
        String idcard = etIDCard.getText().toString();
        if (idcard.equals("")) {
            Notice("请输入正确的身份证");
            return;
        }
        String idname = etIDName.getText().toString();
        if (idname.equals("") || idname.length() > 14) {
            Notice("请输入正确的名字");
            return;
        }
        platformBase.TrySetIDCardV2(this, idcard, idname, new IActionListener() {
            @Override
            public void Callback(int result, String resultInfo) {
                // Codes 1 and 2 both count as success, while 0 and the negative codes map to
                // specific notices; any unlisted code is ignored without feedback.
                switch (result) {
                    case 1:
                        onSuccess();
                        break;
                    case 2:
                        onSuccess();
                        break;
                    case 0:
                        Notice("请输入年满18岁并正确的身份证");
                        break;
                    case -1:
                        Notice("网络连接失败");
                        break;
                    case -10:
                        Notice("此身份证号已被认证");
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
                    case -400:
                        Notice("请输入正确的姓名");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reporting is deferred until the dialog's neutral button is pressed, which calls
     * onSuccessBack.
     */
    private void onSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("身份证认证成功");
        builder.setNeutralButton(R.string.qdzf, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                onSuccessBack();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * finish() runs before the callback, so the callback executes while this screen is already
     * closing.
     */
    private void onSuccessBack() {
        finish();
        callback.Callback(true);
    }

    private void onCancel() {
        finish();
        callback.Callback(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is consumed by returning true, so default back handling does not also run; onCancel
        // then reports false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            onCancel();
            flag = true;
        }
        return flag;
    }

    /**
     * No items are added; returning true only accepts the empty menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Silently drops the message when platformBase is unset.
     */
    private void Notice(String notice) {
        if (platformBase != null) {
            platformBase.Notice(this, notice);
        }
    }

}
