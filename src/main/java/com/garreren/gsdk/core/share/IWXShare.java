/*
 * Contract for sharing a web page to WX, initialized with an activity and the platform.
 */
package com.garreren.gsdk.core.share;

import android.app.Activity;

import com.garreren.gsdk.core.PlatformBase;

/**
 * 分享到WX
 */
public interface IWXShare {
    void Initialize(Activity mainActivity, PlatformBase PlatformImpl);
    void shareWebToWX(WXShareInfo shareinfo);

}
