/*
 * Shows the user agreement page bundled in the app's assets in a WebView with default settings, so
 * JavaScript stays off; the back button only finishes this screen.
 */
package com.telnorel.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.telnorel.base.R;

// 用户协议
public class AgreementActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/agreement.html");
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
