/*
 * Abstract base for WX sharing that redeclares both IWXShare methods as abstract, leaving all work
 * to subclasses.
 */
package com.garreren.gsdk.core.share;

import android.app.Activity;

import com.garreren.gsdk.core.PlatformBase;

/**
 * 分享到WX
 */
public abstract class WXShareBase implements IWXShare {
    public abstract void Initialize(Activity mainActivity, PlatformBase PlatformImpl);
    public abstract void shareWebToWX(WXShareInfo shareinfo);

}
