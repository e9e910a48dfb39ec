/*
 * Shows a QR code that encodes a real-name link built from the intent extras, and switches between
 * that QR view and a waiting view. A Timer task moves to the waiting view 10 seconds after the
 * screen opens. Each press of backIdCard shows the QR again and schedules a new task. Pressing
 * alreadySet reports true through the static callback, closes the screen and asks the static
 * platformBase to check the ID card, so both statics must be set before the activity starts.
 * CheckIDCard sends a signed check request and shows the raw reply in a dialog.
 */
package com.garreren.gsdk.core.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneCodeActivity extends Activity {
    /**
     * Static, so the caller assigns it before starting the activity; the button handlers and
     * CheckIDCard read it.
     */
    public static PlatformBase platformBase;
    public static BoolCallBack callback;
    private Timer timer;
    Button alreadySetBtn;
    Button backidcardBtn;
    View idcardJump;
    View waitingidcard;
    /**
     * Holds the task most recently scheduled; a new one is made for each schedule because a
     * TimerTask instance can be scheduled only once.
     */
    CountingTask countingTask;

    public static String TAG = PhoneCodeActivity.class.getSimpleName();

    // Switches from the QR code view to the waiting view once the delay has passed
    public class CountingTask extends TimerTask {
        /**
         * This field is not read by run.
         */
        BoolCallBack callBack;

        @Override
        public void run() {
            Log.i(TAG, "时间到");
            // run executes on the Timer's thread, which is why ShowQrCode posts its view changes
            // to the UI thread.
            ShowQrCode(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_phonecode);

        Intent intent = getIntent();
        String logintype = intent.getStringExtra("logintype");
        String uid = intent.getStringExtra("uid");
        String gid = intent.getStringExtra("gid");
        String channel = intent.getStringExtra("channel");
        String guid = intent.getStringExtra("guid");
        // The "change" extra sets mode=1 in the link and otherwise mode=0.
        boolean changemode = intent.getBooleanExtra("change", false);
        //生成二维码
        String content = "http://realname.example/realname?"
                + "logintype=" + logintype
                + "&uid=" + uid
                + "&gid=" + gid

                + "&channel=" + channel
                + "&guid=" + guid
                + "&mode=" + (changemode ? 1 : 0);

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = null;
        HashMap<EncodeHintType, Object> map = new HashMap<>();
        map.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        map.put(EncodeHintType.MARGIN, 1);
        // The bitmap is 350 by 350 pixels, and the margin hint keeps a quiet zone one module wide
        // around the code.
        int widthHeight = 350;
        try {
            matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthHeight, widthHeight, map);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Pixels are stored row by row: point (x=j, y=i) sits at index i*350+j, so x=2, y=1 gives
        // 352. Set modules become opaque black and all others opaque white.
        int[] pixels = new int[widthHeight * widthHeight];
        for (int i = 0; i < widthHeight; i++) {
            for (int j = 0; j < widthHeight; j++) {
                if (matrix.get(j, i)) {
                    pixels[i * widthHeight + j] = 0xff000000;
                } else {
                    pixels[i * widthHeight + j] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthHeight, widthHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthHeight, 0, 0, widthHeight, widthHeight);
        ImageView ivQRCode = (ImageView) findViewById(R.id.ivQRCode);
        ivQRCode.setImageBitmap(bitmap);
        //生成二维码结束
        countingTask = new CountingTask();
        timer = new Timer();
        alreadySetBtn = (Button) findViewById(R.id.alreadySet);
        alreadySetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, then the screen closes and its timer stops, and only
                // then does the platform's own check run.
                callback.Callback(true);
                onCancel();
                platformBase.CheckIDCard();
            }
        });
        backidcardBtn = (Button) findViewById(R.id.backIdCard);
        backidcardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the QR view back and starts a fresh 10-second countdown to the waiting
                // view.
                countingTask = new CountingTask();
                timer.schedule(countingTask, 10000);
                ShowQrCode(true);
            }
        });
        Button leaveBtn = (Button) findViewById(R.id.leave);
        leaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        idcardJump = findViewById(R.id.idcardJump);
        waitingidcard = findViewById(R.id.waitingIdCard);
        ShowQrCode(true);
        // The first switch to the waiting view comes 10000 ms after onCreate.
        timer.schedule(countingTask, 10000);
    }

    public void CheckIDCard() {
        // The indeterminate progress dialog stays up until the response handler dismisses it.
        final ProgressDialog dialog = ProgressDialog.show(this, "测试代码6点", "验证中...", true);
        final HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo) {
                dialog.dismiss();
                test(httpResponseInfo.Content);
            }
        });
        final int CurLoginType = platformBase.CurLoginType;
        final String loginUID = platformBase.loginUID;
        final String GSDK_GameID = platformBase.GSDK_GameID;
        final long time = PlatformBase.getSvrTimeInSecond();
        // The token is the MD5 of the login type, uid, game ID and server time in seconds, joined
        // with no separators. For example, type 2, uid "u1", game "g" and time 100 give
        // MD5("2u1g100"), and the same values go into the URL beside it.
        final String token = CryptoUtil.MD5(CurLoginType + loginUID + GSDK_GameID + time);
        // The URL is built and the task is started from a new thread, and the handler above
        // dismisses the dialog and shows the reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "http://api.example/account/checkidcardbygamev2?" +
                        "logintype=" + CurLoginType +
                        "&uid=" + loginUID +
                        "&channel=" + platformBase.GSDK_ChannelName +
                        "&gid=" + GSDK_GameID +
                        "&time=" + time +
                        "&token=" + token;
                task.execute(url);
            }
        }).start();

    }

    /**
     * Shows the given text in an alert whose single qdzf button does nothing but close it. It
     * posts to the UI thread, so the HTTP handler can call it from any thread.
     */
    private void test(final String Message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        PhoneCodeActivity.this);
                builder.setMessage(Message);
                builder.setNeutralButton(R.string.qdzf,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.create();
                builder.show();
            }
        });

    }

    /**
     * Shows exactly one of the two views. In waiting mode, focus moves to alreadySet so that key
     * navigation starts on that button.
     */
    private void ShowQrCode(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    idcardJump.setVisibility(View.VISIBLE);
                    waitingidcard.setVisibility(View.GONE);
                } else {
                    idcardJump.setVisibility(View.GONE);
                    waitingidcard.setVisibility(View.VISIBLE);
                    alreadySetBtn.setFocusable(true);
                    alreadySetBtn.requestFocus();
                    alreadySetBtn.setFocusableInTouchMode(true);
                }
            }
        });
    }

    /**
     * The Timer is stopped right after finish so that no pending CountingTask fires once the
     * screen closes, and purge drops the cancelled tasks.
     */
    private void onCancel() {
        finish();
        timer.cancel();
        timer.purge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers closing by other means than onCancel; calling Timer.cancel again after onCancel
        // has no further effect.
        timer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen through onCancel and consumes the event; other keys return false
        // without calling super.onKeyDown.
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onCancel();
                return true;
        }

        return ret;
    }
}
