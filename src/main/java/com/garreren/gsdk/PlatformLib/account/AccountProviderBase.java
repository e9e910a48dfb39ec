/*
 * Partial account provider that subclasses extend with the remaining interface methods, such as
 * Initialize and the GUI flows. It owns a single AccountInfo that the setters and the login and
 * logout methods change in place. It offers two verification paths. StartVerifyAccount reports
 * success at once, using the session as the token. StartVerifyAccount_HYSG sends the uid and
 * session to a verify endpoint and turns the JSON reply into a VerifyAccountInfo for the handler.
 */
package com.garreren.gsdk.PlatformLib.account;

import android.net.Uri;
import android.util.Log;

import com.garreren.gsdk.core.IPlatform;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.PlatformLib.account.bind.EAccountBindMode;
import com.garreren.gsdk.PlatformLib.account.verifyAccount.EVerifyAccountStatus;
import com.garreren.gsdk.PlatformLib.account.verifyAccount.IVerifyAccountHandler;
import com.garreren.gsdk.PlatformLib.account.verifyAccount.VerifyAccountInfo;
import com.garreren.gsdk.PlatformLib.util.HttpRequestTask;
import com.garreren.gsdk.PlatformLib.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class AccountProviderBase implements IAccountProvider {
    public IPlatform Platform;
    /**
     * Created once in the constructor and returned by reference from GetAccountInfo, so callers
     * see every later change made here.
     */
    public AccountInfo AccountInfo;

    public AccountProviderBase(IPlatform platform){
        Platform = platform;
        AccountInfo = new AccountInfo();
    }

    @Override
    public AccountInfo GetAccountInfo() {
        return AccountInfo;
    }

    @Override
    public EAccountBindMode GetAccountBindMode() {
        // Default for providers that bind after login; a subclass overrides this to bind during
        // registration.
        return EAccountBindMode.Login;
    }

    @Override
    public void SetCharacterID(String cid)
    {
        AccountInfo.CharacterID = cid;
    }

    @Override
    public void SetServerID(int sid) {
        // The int is widened to the long field, so any int value fits.
        AccountInfo.ServerID = sid;
    }

    public void SetToLoggedinState(String username,String password,String uid,boolean binded)
    {
        AccountInfo.LoggedIn = true;
        AccountInfo.UID = uid;
        AccountInfo.Username = username;
        AccountInfo.Password = password;
        AccountInfo.Binded = binded;
    }

    public void SetToLoggedOutState()
    {
        // Only the flag is cleared; UID, username, password and the binded flag keep their last
        // values.
        AccountInfo.LoggedIn = false;
    }

    /**
     * No network call is made and uid is ignored. The handler is called before this method
     * returns, with Status Succeed and Token equal to session.
     */
    public void StartVerifyAccount(String uid,String session,IVerifyAccountHandler verifyHandler)
    {
        VerifyAccountInfo result = new VerifyAccountInfo();
        result.Status = EVerifyAccountStatus.Succeed;
        result.Token = session;
        verifyHandler.Callback(result);
    }

    public void StartVerifyAccount_HYSG(String uid,String session,IVerifyAccountHandler verifyHandler)
    {
        HttpRequestTask httpTask = new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(String result) {
                try
                {
                    // If the body is a JSON array or a plain value, the cast throws
                    // ClassCastException, which the catch below turns into a JSONError result.
                    JSONObject json = (JSONObject)new JSONTokener(result).nextValue();
                    int status = json.getInt("status");
                    String msg;
                    // A status of 1 means success, with the token and server time under
                    // data._token. Any other value is treated as a server error whose message is
                    // the "data" string.
                    if(status == 1)
                    {
                        JSONObject dataJson = json.getJSONObject("data");
                        JSONObject tokenJson = dataJson.getJSONObject("_token");
                        String token = tokenJson.getString("token");
                        String timestamp = tokenJson.getString("time");
                        VerifyAccountInfo info = new VerifyAccountInfo();
                        info.Status = EVerifyAccountStatus.Succeed;
                        info.Token = token;
                        if(info.ExtraJson == null)
                            info.ExtraJson = new JSONObject();
                        // The server time is kept as the raw string under "ServerTime". ExtraJson
                        // is created first in case the new info left it null.
                        info.ExtraJson.put("ServerTime",timestamp);
                        verifyHandler.Callback(info);
                    }
                    else
                    {
                        // If "data" is missing or is not a string, getString throws, and the reply
                        // is reported as JSONError rather than PHPError.
                        msg = json.getString("data");
                        VerifyAccountInfo info = new VerifyAccountInfo();
                        info.Status = EVerifyAccountStatus.PHPError;
                        info.InternalErrorCode = status;
                        info.ErrorMsg = msg;
                        verifyHandler.Callback(info);
                    }
                }
                catch (JSONException | ClassCastException e)
                {
                    VerifyAccountInfo info = new VerifyAccountInfo();
                    info.Status = EVerifyAccountStatus.JSONError;
                    // The message carries the exception text and its stack trace, separated by
                    // CRLF, so the handler gets the whole parse error.
                    info.ErrorMsg = e.getMessage() + "\r\n" + Util.GetStackTraceString(e);
                    verifyHandler.Callback(info);
                }
            }
        });

        //验证登陆信息
        String baseUrl = "https://verify.example/account/verifyuser/" + ((PlatformBase)Platform).GSDK_ChannelName.toLowerCase(Locale.ENGLISH) + "?uid=" + uid;
        // Uri.encode escapes reserved characters in the session so it survives as one query value.
        // The channel name above is lowercased with Locale.ENGLISH so that device locale rules
        // cannot change the path, and Platform must be a PlatformBase or the cast throws.
        String url = baseUrl + "&session=" + Uri.encode(session);
        // The handler is invoked from the task's callback with the response text, not from this
        // method.
        httpTask.execute(url);
        //日志中不输出session
        Log.i(this.getClass().getSimpleName(),"登陆验证请求:" + baseUrl);
    }
}
