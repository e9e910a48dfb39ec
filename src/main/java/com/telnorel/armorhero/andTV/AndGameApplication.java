/*
 * At process start, loads the native library mg20pbase, then passes this Application to the
 * Platform singleton.
 */
package com.telnorel.armorhero.andTV;

import android.app.Application;
import android.util.Log;

import com.garreren.platformWrap.Platform;

public class AndGameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
		Log.i("AndTvGameApplication", "onCreate called!");
		Log.i("AndTvGameApplication", "load mg20pbase begin");
		// If the library is missing, this throws UnsatisfiedLinkError and startup stops before the
		// Platform call.
		System.loadLibrary("mg20pbase");
		Log.i("AndTvGameApplication", "load mg20pbase end");
		Platform.Instance().OnApplicationCreate(this);
    }
}
