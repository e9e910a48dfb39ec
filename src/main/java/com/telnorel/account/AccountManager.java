/*
 * Runs the account web API calls (login, register, password change, verification code and password
 * restore) and keeps the resulting account state in static fields. Initialize loads the remembered
 * username and password from private preferences, and SetPlatformBase supplies the game ID and
 * auth key; both have to happen before any request. Each call builds a signed GET through Request;
 * a status 1 answer to a call that carries credentials saves them, and a uid in the answer marks
 * the session as logged in. Getters expose that state, with age and play limit read from the
 * platform's real-name fields.
 */
package com.telnorel.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.garreren.gsdk.core.IActionListener;
import com.garreren.gsdk.core.PlatformBase;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AccountManager {
    public static String TAG = AccountManager.class.getSimpleName();
    /**
     * Status given to listeners both for HTTP failures and for answers that cannot be parsed.
     */
    public static final int NetworkError = -100;

    public static PlatformBase PlatformImpl;
    /**
     * Static state shared by every caller; a success under a new username clears the session
     * fields through Remember.
     */
    private static SharedPreferences Prefs;
    private static String Username = "";
    private static String Password = "";
    private static String Token = "";
    private static long UID;
    private static long ServerTime;
    private static boolean LoggedIn;

    /**
     * Prefs has to be set here before Remember can save anything.
     */
    public static void Initialize(Context context) {
        Prefs = context.getSharedPreferences("telnorel_account", Context.MODE_PRIVATE);
        Username = Prefs.getString("username", "");
        Password = Prefs.getString("password", "");
    }

    public static void SetPlatformBase(PlatformBase platformBase) {
        PlatformImpl = platformBase;
    }

    public static void TryLogin(Activity activity, String username, String password, IActionListener listener) {
        Request("yglogin", new String[]{"username", username, "password", password}, username, password, listener);
    }

    public static void TryRegist(Activity activity, String username, String password, IActionListener listener) {
        Request("ygregist", new String[]{"username", username, "password", password}, username, password, listener);
    }

    /**
     * Password change and password restore both remember the new password on success, not the old
     * one.
     */
    public static void TryChangePass(Activity activity, String username, String oldPass, String newPass, IActionListener listener) {
        Request("ygchangepass", new String[]{"username", username, "oldpassword", oldPass, "newpassword", newPass}, username, newPass, listener);
    }

    /**
     * No username is passed on, so a successful code request never changes the remembered account.
     */
    public static void TrySendVerifyCode(Activity activity, String username, IActionListener listener) {
        Request("ygsendcode", new String[]{"username", username}, null, null, listener);
    }

    public static void TryRestorePass(Activity activity, String username, String code, String newPass, IActionListener listener) {
        Request("ygrestorepass", new String[]{"username", username, "code", code, "newpassword", newPass}, username, newPass, listener);
    }

    // params: name, value, name, value...; on status 1 the account (username, password) is remembered
    private static void Request(final String method, String[] params, final String username, final String password, final IActionListener listener) {
        // PlatformImpl has to be set, since the game ID and auth key come from it.
        String gid = PlatformImpl.GSDK_GameID;
        long time = PlatformBase.getSvrTimeInSecond();
        String url = "http://api.example/account/" + method + "?";
        String originStr = "";
        try {
            // Params are name/value pairs: each value is URL-encoded into the query and appended
            // raw to the signing string in order, so username "a" and password "b" give
            // "username=a&password=b&" and a token of MD5("ab" + gid + time + authKey).
            for (int i = 0; i < params.length; i += 2) {
                url += params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8") + "&";
                originStr += params[i + 1];
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String token = CryptoUtil.MD5(originStr + gid + time + PlatformImpl.GSDK_AuthKey);
        // The trailing & left by the loop joins the fixed gid, time and token parameters.
        url += "gid=" + gid + "&time=" + time + "&token=" + token;
        Log.i(TAG, "request " + method);

        new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo info) {
                // Transport failures never reach the JSON code; they answer NetworkError at once.
                if (info.Status != EHttpResponseStatus.Succeed) {
                    Log.e(TAG, method + " failed: " + info.Status);
                    listener.Callback(NetworkError, "网络连接失败");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(info.Content);
                    int status = obj.getInt("status");
                    // Credentials are saved only on status 1 and only by calls that carry a
                    // username.
                    if (status == 1 && username != null) {
                        Remember(username, password);
                        // uid, token and time are read in turn, so a missing token or time throws
                        // after UID is set and after the account is remembered, and the listener
                        // gets NetworkError instead of 1.
                        if (obj.has("uid")) {
                            UID = obj.getLong("uid");
                            Token = obj.getString("token");
                            ServerTime = obj.getLong("time");
                            LoggedIn = true;
                        }
                    }
                    // optString gives an empty string when the answer has no msg.
                    listener.Callback(status, obj.optString("msg"));
                } catch (JSONException e) {
                    Log.e(TAG, method + " bad answer: " + info.Content);
                    listener.Callback(NetworkError, "网络连接失败");
                }
            }
        }).execute(url);
    }

    private static void Remember(String username, String password) {
        // Switching to another username drops the previous session; the same username keeps it.
        if (!username.equals(Username)) {
            LoggedIn = false;
            UID = 0;
            Token = "";
            ServerTime = 0;
        }
        Username = username;
        Password = password;
        // apply writes asynchronously, while the in-memory fields above are already updated.
        Prefs.edit().putString("username", username).putString("password", password).apply();
    }

    public static String GetUsername() { return Username; }
    public static String GetPassword() { return Password; }
    public static long GetUID() { return UID; }
    public static String GetToken() { return Token; }
    public static long GetServerTime() { return ServerTime; }
    // the real-name state as the platform's check left it
    public static int GetAge() { return PlatformImpl.age; }
    public static int GetGameLimit() { return PlatformImpl.openGameLimit; }
    public static boolean IsLogin() { return LoggedIn; }
    /**
     * Auto-login counts as available whenever a password is remembered, whether or not the session
     * is logged in.
     */
    public static boolean IsAutoLogin() { return Password.length() > 0; }
}
