/*
 * Ties the Android lifecycle of the game's main screen to the platform object. On creation, the
 * platform is initialized with this activity and a plain view before GSDKJNI receives it, so the
 * JNI side starts with an initialized platform. Pause and stop reach the platform before the
 * superclass call and resume after it. Destroy runs the platform's two destroy hooks and then
 * Deinitialize last.
 */
package com.telnorel.armorhero.andTV;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.platformWrap.Platform;

/**
 * 游戏主Activity: 创建平台并把生命周期转给平台. Unity的播放器视图在这里是一个普通View.
 */
public class AndGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        setContentView(view);
        Platform.Instance().Initialize(this, view);
        GSDKJNI.Initialize(Platform.Instance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Platform.Instance().OnResume();
    }

    @Override
    protected void onPause() {
        Platform.Instance().OnPause();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Platform.Instance().OnNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Platform.Instance().OnActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        Platform.Instance().OnMainActivityStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Platform.Instance().OnDestroy();
        Platform.Instance().OnMainActivityDestroy();
        Platform.Instance().Deinitialize();
    }
}
