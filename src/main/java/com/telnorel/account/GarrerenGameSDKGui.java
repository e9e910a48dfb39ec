/*
 * Bridges game code and the account activities: each Try method stores the caller's listener in a
 * static field and opens the matching activity, and that activity later calls the matching On
 * method to pass its status back. Only the latest listener of each kind is kept and none is
 * cleared after use, so a repeated result reaches the same listener and an On call before any Try
 * is ignored.
 */
package com.telnorel.account;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.telnorel.account.activity.LoginActivity;
import com.telnorel.account.activity.RegistActivity;
import com.telnorel.account.activity.RestorePassActivity;
import com.telnorel.account.core.IListener;

public class GarrerenGameSDKGui {
    public static String TAG = GarrerenGameSDKGui.class.getSimpleName();

    private static IListener backToGameListener;
    private static IListener loginListener;
    private static IListener registListener;
    private static IListener restorePassListener;

    /**
     * A new TryLogin replaces both listeners, even while an earlier login screen is still open.
     */
    public static void TryLogin(Activity activity, IListener backToGame, IListener loginResult) {
        backToGameListener = backToGame;
        loginListener = loginResult;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    // LoginActivity: 0 logged in, 1 backed out
    public static void OnLoginSuccess(int status) {
        // RegistActivity also reports here, with 0, when it was started with the fromLogin extra.
        if (loginListener != null)
            loginListener.Callback(status);
    }

    // after the real-name check passed
    public static void OnBackToGame(int status) {
        if (backToGameListener != null)
            backToGameListener.Callback(status);
    }

    public static void TryRegist(Activity activity, IListener listener) {
        registListener = listener;
        activity.startActivity(new Intent(activity, RegistActivity.class));
    }

    public static void OnRegistSuccess(int status) {
        if (registListener != null)
            registListener.Callback(status);
    }

    public static void TryRestorePass(Activity activity, IListener listener) {
        restorePassListener = listener;
        activity.startActivity(new Intent(activity, RestorePassActivity.class));
    }

    public static void OnRestorePassSuccess(int status) {
        if (restorePassListener != null)
            restorePassListener.Callback(status);
    }

    // ChangePassActivity: nothing in the SDK opens it yet (StartChangePassWithGUI is empty), so there is no one to answer
    public static void OnChangePassSuccess(int status) {
        Log.i(TAG, "OnChangePassSuccess: " + status);
    }
}
