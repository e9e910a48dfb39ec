/*
 * Shows a confirmation screen before payment, using handlers passed in through static fields.
 * ShowInfoBeforPay stores the handlers and starts the activity. onCreate then shows the text set
 * by SetInfoStr, if any, and wires the confirm button. Confirm closes the screen and calls
 * CallBack with a fresh PayResultInfo. Back sends a Cancelled result to the other handler. Because
 * the state is static, each new call overwrites the previous screen's handlers.
 */
package com.garreren.gsdk.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garreren.gsdk.core.pay.EPayResultStatus;
import com.garreren.gsdk.core.pay.IPayHandler;
import com.garreren.gsdk.core.pay.PayInfo;
import com.garreren.gsdk.core.pay.PayResultInfo;

public class BaseBeforPayActivity extends Activity {
    public  static  String TAG = BaseBeforPayActivity.class.getSimpleName();
    private Button buttonsure;
    private static Context curContext;
    private static PayInfo curPayInfo;
    private static IPayHandler curYGPayHandler;
    private static IPayHandler CallBack;
    private static String infostr = "";
    private TextView text ;

    /**
     * Stored statically and kept across shows until replaced; it must not be null, since onCreate
     * calls equals on it.
     */
    public static void SetInfoStr(String info){
        infostr = info;
    }
    /**
     * Must run before the activity is created, because onCreate and the button use CallBack
     * without a null check.
     */
    public static void ShowInfoBeforPay(Context context, PayInfo payInfo, IPayHandler YGPayHandler,IPayHandler callback) {
        Log.i(TAG,"BaseBeforPayActivity + ShowInfoBeforPay  ");
        curContext = context;
        curPayInfo = payInfo;
        curYGPayHandler = YGPayHandler;
        CallBack = callback;
        Intent intent = new Intent(context, BaseBeforPayActivity.class);
        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_befor_pay_test_a);


        buttonsure = (Button)findViewById(R.id.buttonsure);
        buttonsure.requestFocus();
        // Stops a tap outside the window from closing the screen, so it closes only through the
        // confirm or back path; this call needs API 11, hence the TargetApi annotation.
        setFinishOnTouchOutside(false);

        text = (TextView)findViewById(R.id.text);

        // An empty string leaves the layout's own text in place.
        if(!infostr.equals("")) {
            text.setText(infostr);
        }

        buttonsure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.i(TAG, "!! BeforPayActivity + onCreate + buttonsure");
                // finish only schedules the close, so CallBack still runs afterwards in the same
                // click handler.
                finish();
                CallBack.Callback(new PayResultInfo());
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back sends Cancelled, and only when a handler exists; every key, back included,
        // still goes to default handling after that.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            PayResultInfo result = new PayResultInfo();
            result.Status = EPayResultStatus.Cancelled;
            if(curYGPayHandler != null) {
                curYGPayHandler.Callback(result);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
