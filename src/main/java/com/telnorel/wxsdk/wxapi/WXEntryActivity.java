/*
 * Receives WeChat SDK callbacks for this app. On creation and on each new intent, it hands the
 * launching intent to the login provider's shared IWXAPI, which then calls onReq or onResp on this
 * activity. onResp turns an authorization response into a status message. It passes the returned
 * code to the provider only when the response state matches the provider's stored WX_APP_STATE.
 * Each callback path ends by finishing the activity.
 */
package com.telnorel.wxsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garreren.gsdk.core.PlatformBase;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.telnorel.wxsdk.wxlogin.WXAccountProvider;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			Intent in = getIntent();
			// If WXAccountProvider.instance or its wx_api is null, the NullPointerException is
			// caught below and the activity closes without showing a message.
			WXAccountProvider.instance.wx_api.handleIntent(in, this);
		} catch (Exception ex) {
			ex.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		try {
			// setIntent keeps getIntent() in step with the latest delivery, so later reads see
			// this intent rather than the one the activity was created with.
			setIntent(intent);
			WXAccountProvider.instance.wx_api.handleIntent(intent, this);

		} catch (Exception ex) {
			ex.printStackTrace();
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		String result = "";
		//登录回调
		if(WXAccountProvider.instance == null)
		{
			result="登录失败\n101";
			Log.i(PlatformBase.TAG,"onResp: WXAccountProvider的instance为null");
		}
		else {
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					if(resp.getType()==ConstantsAPI.COMMAND_SENDAUTH) {
						try {
							SendAuth.Resp newResp = (SendAuth.Resp) resp;
							String state = newResp.state;
							// The state must equal the value the provider stored when it started
							// the request; a mismatch gives code 102 and the code is dropped. A
							// null state throws here and is reported as code 103, the same as a
							// failed cast.
							if (state.equals(WXAccountProvider.instance.WX_APP_STATE)) {
								WXAccountProvider.instance.WxPhoneLogin(newResp.code);
								result = "授权成功";
							} else {
								result = "登录失败\n102";
								Log.i(PlatformBase.TAG, "onResp: 状态码错误");
							}
						}catch (Exception e)
						{
							result="登录失败\n103";
							Log.i(PlatformBase.TAG, "onResp: baseResp类型转换失败");
						}
						// Cleared after every successful SENDAUTH response, matched or not, so a
						// stored state is consumed at most once.
						WXAccountProvider.instance.WX_APP_STATE = null;
					}
					else {
						// An ERR_OK response of any other type reports code 104 with the response
						// type number appended after the dash.
						result = "登录失败\n104-"+resp.getType();
						Log.i(PlatformBase.TAG, "onResp: baseResp.getType()类型错误");
					}
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					result = "取消授权";
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					result = "拒绝授权";
					break;
				case BaseResp.ErrCode.ERR_UNSUPPORT:
					result = "不支持错误";
					break;
				default:
					result = "未知错误" + resp.errCode;
					break;
			}
		}
		if (WXAccountProvider.instance != null) {
			WXAccountProvider.instance.ShowMessage(result);
		}
		finish();
	}
}
