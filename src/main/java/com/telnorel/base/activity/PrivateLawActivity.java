/*
 * Shows the privacy policy page bundled in the app's assets in a WebView with default settings, so
 * JavaScript stays off; the back button only finishes this screen.
 */
package com.telnorel.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.telnorel.base.R;

// 隐私政策
public class PrivateLawActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_law);
        ((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/private_law.html");
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
