/*
 * Shared base for payment providers, and Platform must be a PlatformBase. Initialize loads a
 * PropID-to-PayID table from an asset file and reads the order URLs and keys from the app info
 * bundle. StartPayWithGUI only fills a missing PayID from that table and logs. StartGetOrder and
 * StartCheckOrder each build a signed GET URL, send it through HttpRequestTask, and turn the JSON
 * reply's status field into a result for the handler. Initialize must run first, because the table
 * and the configured URLs are only set there.
 */
package com.garreren.gsdk.PlatformLib.pay;

import android.net.Uri;
import android.util.Log;

import com.garreren.gsdk.core.IPlatform;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.PlatformConsts;
import com.garreren.gsdk.PlatformLib.pay.checkOrder.CheckOrderResultInfo;
import com.garreren.gsdk.PlatformLib.pay.checkOrder.ECheckOrderResultStatus;
import com.garreren.gsdk.PlatformLib.pay.checkOrder.ICheckOrderHandler;
import com.garreren.gsdk.PlatformLib.pay.getOrder.EGetOrderStatus;
import com.garreren.gsdk.PlatformLib.pay.getOrder.GetOrderInfo;
import com.garreren.gsdk.PlatformLib.pay.getOrder.IGetOrderHandler;
import com.garreren.gsdk.PlatformLib.util.HttpRequestTask;
import com.garreren.gsdk.PlatformLib.util.IHttpRequestHandler;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class PayProviderBase implements IPayProvider
{
	/**
	 * Every method casts this to PlatformBase to read the bundle, the game and channel IDs, the
	 * pay key, the server time and the activity's assets.
	 */
	public IPlatform Platform;

	/**
	 * PayIDMap stays null when the asset can't be read and is reset to null when it can't be
	 * parsed, so it is read only when UsePayIDMap is true.
	 */
	public Map<String, String> PayIDMap;
	public boolean UsePayIDMap;

	// 获取订单号URL
	public String GetOrderURL = "";
	/**
	 * An empty value means not configured: StartGetOrder then calls back with InternalError and
	 * sends no request.
	 */
	public String GetOrderKey = "";
	// 校验URL
	public String CheckOrderURL = "";
	/**
	 * CheckOrderKey is never sent; it is appended after orderid and time in the string whose MD5
	 * becomes the token.
	 */
	public String CheckOrderKey = "";

	public PayProviderBase(IPlatform platform)
	{
		Platform = platform;
	}

	@Override
	public void Initialize()
	{
		// Runs first and sets UsePayIDMap, which StartPayWithGUI checks.
		loadPayIDMap();
		PlatformBase thisbase = ((PlatformBase)Platform);
		// Each bundle key is optional; a missing key keeps the empty default, which the request
		// methods then reject.
		if(thisbase.AppInfoBundle.containsKey("GSDK_GetOrderURL")) {
			GetOrderURL = thisbase.AppInfoBundle.getString("GSDK_GetOrderURL");
		}
		if(thisbase.AppInfoBundle.containsKey("GSDK_GetOrderKey")) {
			GetOrderKey = thisbase.AppInfoBundle.getString("GSDK_GetOrderKey");
		}
		if(thisbase.AppInfoBundle.containsKey("GSDK_CheckOrderURL")) {
			CheckOrderURL = thisbase.AppInfoBundle.getString("GSDK_CheckOrderURL");
		}
		if(thisbase.AppInfoBundle.containsKey("GSDK_CheckOrderKey")) {
			CheckOrderKey = thisbase.AppInfoBundle.getString("GSDK_CheckOrderKey");
		}
	}

	public static String TAG = "PayProviderBase";

	// 开始计费。基类的StartPayWithGUI方法会将PayID按照GSDK_PayIDMap.json设置
	@Override
	public void StartPayWithGUI(final PayInfo i, final IPayHandler h)
	{
		// 根据PayID表完善PayID
		if (Util.StringIsNullOrEmpty(i.PayID) && UsePayIDMap)
		{
			// The caller's PayInfo is changed in place; a PayID that is already set is never
			// overwritten, and an unknown PropID leaves it as it was.
			if (PayIDMap.containsKey(i.PropID))
			{
				i.PayID = PayIDMap.get(i.PropID);
			}
		}
		// h is not called here.
		Log.i(TAG, "PayInfo:" + i.toString());
	}

	@Override
	public void StartCheckOrder(String orderid, final ICheckOrderHandler h)
	{
		// Configuration errors are reported synchronously with InternalError, before any request
		// is built.
		if (Util.StringIsNullOrEmpty(CheckOrderURL))
		{
			Log.e(getClass().getSimpleName(), "StartCheckOrder: 未配置GSDK_CheckOrderURL");
			CheckOrderResultInfo cri = new CheckOrderResultInfo();
			cri.Status = ECheckOrderResultStatus.InternalError;
			cri.ErrorMsg = "StartCheckOrder: 未配置GSDK_CheckOrderURL";
			h.Callback(cri);
			return;
		}

		if (Util.StringIsNullOrEmpty(CheckOrderKey))
		{
			Log.e(getClass().getSimpleName(), "StartCheckOrder: 未配置GSDK_CheckOrderKey");
			CheckOrderResultInfo cri = new CheckOrderResultInfo();
			cri.Status = ECheckOrderResultStatus.InternalError;
			cri.ErrorMsg = "StartCheckOrder: 未配置GSDK_CheckOrderKey";
			h.Callback(cri);
			return;
		}

		// The handler runs when HttpRequestTask delivers the reply text; the request itself is
		// sent only at the end by rt.execute.
		HttpRequestTask rt = new HttpRequestTask(new IHttpRequestHandler()
		{
			@Override
			public void Callback(String resstr)
			{
				Log.i(getClass().getSimpleName(), "PHP检查订单状态回复:" + resstr);
				JSONTokener jsonParser = new JSONTokener(resstr);

				// 解析JSON
				int status;
				try
				{
					// A reply that isn't a JSON object fails the cast with ClassCastException, and
					// a missing or non-integer status throws JSONException; both give JsonError.
					JSONObject rootjson = (JSONObject) jsonParser.nextValue();
					status = rootjson.getInt("status");
				} catch (JSONException | ClassCastException e)
				{
					String exstr = e.getMessage() + "\r\n" + Util.GetStackTraceString(e);
					Log.e(getClass().getSimpleName(), "JSON错误: " + exstr);

					CheckOrderResultInfo cri = new CheckOrderResultInfo();
					cri.Status = ECheckOrderResultStatus.JsonError;
					cri.ErrorMsg = exstr;
					h.Callback(cri);
					return;
				}

				// Only status 1 counts as paid; any other value, such as 0, is reported as Unpaid
				// with that number in ErrorMsg.
				if(status != 1)
				{
					// 检查订单状态失败(<status>逻辑错误)
					Log.e(getClass().getSimpleName(), "PHP检查订单接口返回错误 <status> " + status);

					CheckOrderResultInfo cri = new CheckOrderResultInfo();
					cri.Status = ECheckOrderResultStatus.Unpaid;
					cri.ErrorMsg = String.valueOf(status);
					h.Callback(cri);
				}
				else
				{
					// 检查订单状态成功
					Log.e(getClass().getSimpleName(), "PHP检查订单接口返回成功 <status> " + status);

					CheckOrderResultInfo cri = new CheckOrderResultInfo();
					cri.Status = ECheckOrderResultStatus.Paid;
					cri.ErrorMsg = String.valueOf(status);
					h.Callback(cri);
				}
			}
		});

		// Server time, not device time, is signed; for example orderid 42, time 900 and key abc
		// hash the string 42900abc.
		String strtime = String.valueOf(((PlatformBase) Platform).GetServerTimeStamp());
		String md5_str = orderid + strtime + CheckOrderKey;
		String strToken = CryptoUtil.MD5(md5_str);

		// Parameters are appended without encoding, so orderid appears in the URL exactly as
		// passed.
		String gateurl = CheckOrderURL + "?";
		gateurl += "orderid=" + orderid;
		gateurl += "&time=" + strtime;
		gateurl += "&token=" + strToken;
		Log.i(getClass().getSimpleName(), "检查-订单状态:" + gateurl);
		rt.execute(gateurl);
	}

	/**
	 * Requests an order number and passes it to h as text in GetOrderInfo.Order. ExtraInfo entries
	 * become extra query parameters, and a null ExtraInfo counts as empty.
	 */
	public void StartGetOrder(final PayInfo i, Map<String, String> ExtraInfo, final IGetOrderHandler h)
	{
		if (Util.StringIsNullOrEmpty(GetOrderURL))
		{
			Log.e(getClass().getSimpleName(), "StartGetOrder: 未配置GSDK_GetOrderURL");
			GetOrderInfo goi = new GetOrderInfo();
			goi.Status = EGetOrderStatus.InternalError;
			goi.ErrorMsg = "StartGetOrder: 未配置GSDK_GetOrderURL";
			h.Callback(goi);
			return;
		}

		// GetOrderKey only has to be non-empty here; the token below is signed with the platform's
		// GSDK_PayKey.
		if (Util.StringIsNullOrEmpty(GetOrderKey))
		{
			Log.e(getClass().getSimpleName(), "StartGetOrder: 未配置GSDK_GetOrderKey");
			GetOrderInfo goi = new GetOrderInfo();
			goi.Status = EGetOrderStatus.InternalError;
			goi.ErrorMsg = "StartGetOrder: 未配置GSDK_GetOrderKey";
			h.Callback(goi);
			return;
		}

		if (ExtraInfo == null)
		{
			ExtraInfo = new HashMap<String, String>();
		}

		HttpRequestTask rt = new HttpRequestTask(new IHttpRequestHandler()
		{
			@Override
			public void Callback(String resstr)
			{
				Log.i(getClass().getSimpleName(), "PHP订单号回复:" + resstr);
				JSONTokener jsonParser = new JSONTokener(resstr);

				// 解析JSON
				JSONObject rootjson;
				int status;
				try
				{
					rootjson = (JSONObject) jsonParser.nextValue();
					// Every reply needs an integer status; data is read only when status is 1.
					status = rootjson.getInt("status");
				} catch (JSONException | ClassCastException e)
				{
					String exstr = e.getMessage() + "\r\n" + Util.GetStackTraceString(e);
					Log.e(getClass().getSimpleName(), "JSON错误: " + exstr);

					GetOrderInfo goi = new GetOrderInfo();
					goi.Status = EGetOrderStatus.JSONError;
					goi.ErrorMsg = exstr;
					h.Callback(goi);
					return;
				}

				// Any other status gives ServerError, with the status in InternalErrorCode and
				// ErrorMsg left unset.
				if(status != 1)
				{
					// 获取订单号失败(<status>逻辑错误)
					Log.e(getClass().getSimpleName(), "从PHP获取订单号时返回错误 <status> " + status);


					GetOrderInfo goi = new GetOrderInfo();
					goi.Status = EGetOrderStatus.ServerError;
					goi.InternalErrorCode = status;
					h.Callback(goi);
				}
				else
				{
					// 获取订单号成功
					String dataStr;
					try
					{
						// data must be readable as a long, so 10025 or "10025" both become
						// "10025"; a missing or non-numeric value gives JSONError.
						dataStr = String.valueOf(rootjson.getLong("data"));
					} catch (JSONException e)
					{
						String exstr = e.getMessage() + "\r\n" + Util.GetStackTraceString(e);
						Log.e(getClass().getSimpleName(), "JSON错误: " + exstr);

						GetOrderInfo goi = new GetOrderInfo();
						goi.Status = EGetOrderStatus.JSONError;
						goi.ErrorMsg = exstr;
						h.Callback(goi);
						return;
					}


					// The raw text and the parsed object are passed along too, so callers can read
					// other fields of the reply.
					GetOrderInfo goi = new GetOrderInfo();
					goi.Status = EGetOrderStatus.Succeed;
					goi.Order = dataStr;
					goi.RawResStr = resstr;
					goi.RawResJson = rootjson;
					h.Callback(goi);
				}
			}
		});

		String strParamSource = "";
		String strGameID = ((PlatformBase) Platform).GSDK_GameID;
		String strChannelID = ((PlatformBase) Platform).GSDK_Channel_ID;
		String strtime = String.valueOf(((PlatformBase) Platform).GetServerTimeStamp());
		String strMoney = String.valueOf(i.PriceInCurrency);
		String strPropId = i.PropID;
		String strPropName = i.PropName;
		String strPropDesc = i.PropDesc;
		String strServerId = i.ServerID;

		// The token source is game ID, channel ID, user ID, money, server time and pay key with no
		// separators, and a null field adds the text null; for example 7, 3, 55, 600, 900 and k
		// hash 7355600900k.
		strParamSource += strGameID;
		strParamSource += strChannelID;
		strParamSource += i.UserID;
		strParamSource += strMoney;
		strParamSource += strtime;
		strParamSource += ((PlatformBase)Platform).GSDK_PayKey;

		String md5_str = strParamSource;
		String strToken = CryptoUtil.MD5(md5_str);

		// The query starts with "?&"; pid, cid and sid go in raw, while uid and the ExtraInfo
		// values use Uri.encode.
		String gateurl = GetOrderURL + "?";
		gateurl += "&pid=" + strPropId;
		gateurl += "&cid=" + i.UserID;
		// GSDK_Channel_ID must be non-null, since equals is called on it.
		if(((PlatformBase) Platform).GSDK_Channel_ID.equals(PlatformConsts.CHANNEL_ID_STR_ALITV)) {
			// ALITV渠道uid固定传1
			gateurl += "&uid=1";
		}
		else {
			gateurl += "&uid=" + Uri.encode(i.UserAccount);
		}
		gateurl += "&sid=" + strServerId;
		gateurl += "&money=" + strMoney;
		gateurl += "&paytype=" + ((PlatformBase) Platform).GSDK_Channel_ID;
		// t is device time in milliseconds and is not part of the token.
		gateurl += "&t=" + String.valueOf(System.currentTimeMillis());
		// Keys go in raw, in the map's iteration order; a key that matches a fixed parameter adds
		// a second copy instead of replacing it. Neither these values nor privateData are covered
		// by the token.
		for(String key : ExtraInfo.keySet()) {
			gateurl += "&" + key + "=" + Uri.encode(ExtraInfo.get(key));
		}
		if (i.ExtraJson != null)
		{
			try {
				// The JSON text is form-encoded as UTF-8, which Java always supports.
				gateurl += "&privateData=" + URLEncoder.encode(i.ExtraJson.toString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		Log.i(getClass().getSimpleName(), "请求-订单号:" + gateurl);
		rt.execute(gateurl);
	}

	/**
	 * Reads GSDK_PayIDMap.json from the activity's assets as an object whose payIDMap array holds
	 * entries with propID and payID strings. UsePayIDMap becomes true only when the whole file
	 * parses.
	 */
	private void loadPayIDMap()
	{
		String json;
		try
		{
			InputStream is = ((PlatformBase) Platform).MainActivity.getAssets().open("GSDK_PayIDMap.json");
			// The buffer is sized by available() and filled by a single read.
			int size = is.available();

			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			json = new String(buffer, "UTF-8");
		} catch (IOException ex)
		{
			// A missing file just turns lookup off, and the map stays null.
			Log.i(getClass().getSimpleName(), "无法读取GSDK_PayIDMap.json，不使用计费点");
			UsePayIDMap = false;
			return;
		}

		// 解析json
		try
		{
			JSONObject obj = new JSONObject(json);
			JSONArray array = obj.getJSONArray("payIDMap");

			PayIDMap = new HashMap<String, String>();

			for (int i = 0; i < array.length(); i++)
			{
				JSONObject jobj = array.getJSONObject(i);
				String PropID = jobj.getString("propID");
				String PayID = jobj.getString("payID");
				// A repeated propID keeps the last payID listed.
				PayIDMap.put(PropID, PayID);
			}
		} catch (JSONException e)
		{
			// One bad entry throws away the whole table, including the entries already read.
			PayIDMap = null;
			Log.e(getClass().getSimpleName(), "无法解析GSDK_PayIDMap.json，不使用计费点");
			UsePayIDMap = false;
			return;
		}

		UsePayIDMap = true;
	}
}
