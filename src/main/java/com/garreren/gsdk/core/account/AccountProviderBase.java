/*
 * Base for account providers: each provider keeps one AccountInfo, which the setters and the
 * login/logout helpers update in place. Two ways to verify a session are offered.
 * StartVerifyAccount reports success at once, with the session as the token.
 * StartVerifyAccount_HYSG sends the uid and session to a remote verify endpoint and maps the JSON
 * reply onto a VerifyAccountInfo status. In both, the caller gets the result only through the
 * handler's Callback, and subclasses supply the GUI flows and availability checks of
 * IAccountProvider.
 */
package com.garreren.gsdk.core.account;

import android.net.Uri;
import android.util.Log;

import com.garreren.gsdk.core.IPlatform;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.bind.EAccountBindMode;
import com.garreren.gsdk.core.account.verifyAccount.EVerifyAccountStatus;
import com.garreren.gsdk.core.account.verifyAccount.IVerifyAccountHandler;
import com.garreren.gsdk.core.account.verifyAccount.VerifyAccountInfo;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class AccountProviderBase implements
		IAccountProvider {
	public AccountInfo AccountInfo;

	public IPlatform Platform;

	public AccountProviderBase(IPlatform platform) {
		Platform = platform;
		AccountInfo = new AccountInfo();
	}

	@Override
	public AccountInfo GetAccountInfo() {
		return AccountInfo;
	}

	@Override
	public EAccountBindMode GetAccountBindMode() {
		// Login is the bind mode unless a subclass overrides this.
		return EAccountBindMode.Login;
	}

	@Override
	public void SetCharacterID(String characterID) {
		AccountInfo.CharacterID = characterID;
	}

	@Override
	public void SetServerID(int serverID) {
		// The int is widened into the long ServerID field.
		AccountInfo.ServerID = serverID;
	}

	public void StartVerifyAccount(String userIDStr, String sessionStr,
			IVerifyAccountHandler verifyHandler) {
		// No request is made: the session string comes straight back as the token with Succeed,
		// and the handler runs before this method returns.
		VerifyAccountInfo verifyAccountInfo = new VerifyAccountInfo();
		verifyAccountInfo.Status = EVerifyAccountStatus.Succeed;
		verifyAccountInfo.Token = sessionStr;
		verifyHandler.Callback(verifyAccountInfo);
	}

	public void StartVerifyAccount_HYSG(String userIDStr, String sessionStr,
			final IVerifyAccountHandler verifyHandler) {
		HttpRequestTask verifyRequestTask = new HttpRequestTask(
				new IHttpRequestHandler() {
					@Override
					public void Callback(HttpResponseInfo httpResponseInfo) {
						// Any HTTP outcome other than Succeed skips parsing and is reported as
						// InternalError, with the status name in ErrorMsg.
						if (httpResponseInfo.Status == EHttpResponseStatus.Succeed) {
							try {
								JSONTokener jsonTokener = new JSONTokener(
										httpResponseInfo.Content);
								JSONObject msgObj = (JSONObject) jsonTokener
										.nextValue();
								// The reply has the shape {"status":..., "data":...}. Status 1
								// means success, and data._token then holds token and time. For
								// any other status, data is read as an error string. For example,
								// status 1 gives Succeed with that token, and status 3 gives
								// PHPError with InternalErrorCode 3.
								int status = msgObj.getInt("status");
								if (status == 1) {
									JSONObject data = msgObj
											.getJSONObject("data");
									JSONObject tokenObj = data
											.getJSONObject("_token");
									
									String token = tokenObj.getString("token");
									String serverTime = tokenObj
											.getString("time");
									
									Log.i(getClass().getSimpleName(),
											"登陆验证请求:" + serverTime);
									// 验证成功
									final VerifyAccountInfo verifyAccountInfo = new VerifyAccountInfo();
									verifyAccountInfo.Status = EVerifyAccountStatus.Succeed;
									verifyAccountInfo.Token = token;
									// ExtraJson is created here if VerifyAccountInfo left it null,
									// so that the server time can be attached for the caller.
									if (verifyAccountInfo.ExtraJson == null) {
										verifyAccountInfo.ExtraJson = new JSONObject();
									}
									verifyAccountInfo.ExtraJson.put(
											"ServerTime", serverTime);
									verifyHandler.Callback(verifyAccountInfo);
								} else {
									// 验证失败
									String errStr = msgObj.getString("data");
									VerifyAccountInfo verifyAccountInfo = new VerifyAccountInfo();
									verifyAccountInfo.Status = EVerifyAccountStatus.PHPError;
									verifyAccountInfo.InternalErrorCode = status;
									verifyAccountInfo.ErrorMsg = errStr;
									verifyHandler.Callback(verifyAccountInfo);
								}
							} catch (JSONException | ClassCastException e) {
								VerifyAccountInfo verifyAccountInfo = new VerifyAccountInfo();
								verifyAccountInfo.Status = EVerifyAccountStatus.JSONError;
								verifyAccountInfo.ErrorMsg = e.getMessage()
										+ "\r\n"
										+ Util.GetStackTraceString(e);
								verifyHandler.Callback(verifyAccountInfo);
							}
						} else {
							VerifyAccountInfo verifyAccountInfo = new VerifyAccountInfo();
							verifyAccountInfo.Status = EVerifyAccountStatus.InternalError;
							verifyAccountInfo.ErrorMsg = "network problem: "
									+ httpResponseInfo.Status.toString();
							verifyHandler.Callback(verifyAccountInfo);
						}
					}
				});
		// Platform must be a PlatformBase here, or the cast throws before any request is sent. The
		// name is lowercased with an English locale so the URL path does not change with the
		// device locale.
		String platformNameL = ((PlatformBase) Platform).GSDK_PlatformName.toLowerCase(Locale.ENGLISH);
		
		String verifyUrl = "https://verify.example/account/verifyuser/"
				+ platformNameL + "?uid=" + userIDStr + "&session=" + Uri.encode(sessionStr);
		verifyRequestTask.execute(verifyUrl);
		Log.i(getClass().getSimpleName(), "登陆验证请求:" + platformNameL + "?uid=" + userIDStr);
	}

	/**
	 * Marks the account logged in and overwrites its identity fields, while CharacterID and
	 * ServerID keep their values.
	 */
	public void SetToLoggedinState(String username, String password,
			String uid, boolean binded) {
		AccountInfo.LoggedIn = true;
		AccountInfo.UID = uid;
		AccountInfo.Username = username;
		AccountInfo.Password = password;
		AccountInfo.Binded = binded;
	}

	/**
	 * Only the flag is cleared, so UID, Username and Password stay in AccountInfo.
	 */
	public void SetToLoggedOutState() {
		AccountInfo.LoggedIn = false;
	}
}
