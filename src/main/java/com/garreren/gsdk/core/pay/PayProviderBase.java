/*
 * Runs the shared payment flow for platform pay providers: Initialize loads an asset table mapping
 * prop IDs to pay IDs and reads the order endpoints and keys from the platform's app info bundle.
 * StartPayWithGUI fills a missing PayID from that table and stores the pay handler. StartGetOrder
 * may first send visitors to VisitorPayActivity, then may run an ID card and age check, then
 * builds an order request URL in one of three modes and turns the JSON reply into a GetOrderInfo.
 * StartCheckOrder hands one order to CheckOrderOnce, which sends a signed query and reports Paid,
 * Unpaid or an error. Initialize must run before StartPayWithGUI, and StartPayWithGUI before a
 * visitor's StartGetOrder, because the bind callback reports through the stored pay handler.
 */
package com.garreren.gsdk.core.pay;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.IPlatform;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.VisitorPayActivity;
import com.garreren.gsdk.core.pay.checkOrder.CheckOrderResultInfo;
import com.garreren.gsdk.core.pay.checkOrder.ECheckOrderResultStatus;
import com.garreren.gsdk.core.pay.checkOrder.ICheckOrderHandler;
import com.garreren.gsdk.core.pay.getOrder.EGetOrderStatus;
import com.garreren.gsdk.core.pay.getOrder.GetOrderInfo;
import com.garreren.gsdk.core.pay.getOrder.IGetOrderHandler;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds the endpoint configuration and the order request and check logic shared by concrete
 * providers. Every path casts the platform to PlatformBase, so the platform must be a
 * PlatformBase.
 */
public abstract class PayProviderBase implements IPayProvider
{
	public IPlatform Platform;
	public PlatformBase PlatformBase;

	/**
	 * Each endpoint setting defaults to "", so an absent bundle key reads as unconfigured to the
	 * Util.StringIsNullOrEmpty checks below.
	 */
	public String GetOrderURL = "";
	public String GetOrderKey = "";
	public String CheckOrderURL = "";
	public String CheckOrderKey = "";
	/**
	 * Set from the reply of each successful order request, even when that value is empty.
	 */
	public String CheckOrder = "";

	/**
	 * Becomes true only after loadPayIDMap has parsed every entry. PayIDMap is null after a parse
	 * failure and is never assigned when the asset is missing.
	 */
	public boolean UsePayIDMap;
	public Map<String, String> PayIDMap;

	public static String TAG = PayProviderBase.class.getSimpleName();

	public PayProviderBase(IPlatform platform)
	{
		this.Platform = platform;

		// The cast throws ClassCastException at construction if the platform is not a
		// PlatformBase.
		this.PlatformBase = (PlatformBase)this.Platform;

	}

	public void Initialize()
	{
		// The pay ID table loads first. The bundle reads below only replace a default when the key
		// is present.
		this.loadPayIDMap();

		PlatformBase platformBase = (PlatformBase)this.Platform;
		if (platformBase.AppInfoBundle.containsKey("GSDK_GetOrderURL"))
		{
			this.GetOrderURL = platformBase.AppInfoBundle.getString("GSDK_GetOrderURL");
		}
		if (platformBase.AppInfoBundle.containsKey("GSDK_GetOrderKey"))
		{
			this.GetOrderKey = platformBase.AppInfoBundle.getString("GSDK_GetOrderKey");
		}

		if (platformBase.AppInfoBundle.containsKey("GSDK_CheckOrderURL"))
		{
			this.CheckOrderURL = platformBase.AppInfoBundle.getString("GSDK_CheckOrderURL");
		}
		if (platformBase.AppInfoBundle.containsKey("GSDK_CheckOrderKey"))
		{
			this.CheckOrderKey = platformBase.AppInfoBundle.getString("GSDK_CheckOrderKey");
		}
	}

	/**
	 * Read later by the visitor bind callback in StartGetOrder, so a visitor's pay flow needs
	 * StartPayWithGUI to have run first.
	 */
	IPayHandler payHanlder;

	public void StartPayWithGUI(PayInfo payInfo, IPayHandler handler){
		this.payHanlder = handler;
		// The map is consulted only when PayID is null or empty. UsePayIDMap is tested before
		// PayIDMap, so a null map is never dereferenced. For example, PropID "p1" mapped to "x9"
		// turns an empty PayID into "x9". An unmapped PropID leaves PayID unchanged.
		if (Util.StringIsNullOrEmpty(payInfo.PayID) && this.UsePayIDMap && this.PayIDMap.containsKey(payInfo.PropID))
		{
			payInfo.PayID = this.PayIDMap.get(payInfo.PropID);
		}
		Log.i(TAG, "PayInfo:" + payInfo.toString());
	}
	
	public void StartCheckOrder(String orderIDStr, ICheckOrderHandler requestOrderHandler)
	{

		// A missing URL or key fails at once with InternalError through the handler, and no
		// request is sent.
		if (Util.StringIsNullOrEmpty(this.CheckOrderURL))
		{
			String errMsg = "StartCheckOrder: 未配置GSDK_CheckOrderURL";
			Log.e(this.getClass().getSimpleName(), errMsg);

			CheckOrderResultInfo orderInfo = new CheckOrderResultInfo();
			orderInfo.Status = ECheckOrderResultStatus.InternalError;
			orderInfo.ErrorMsg = errMsg;
			requestOrderHandler.Callback(orderInfo);
			return;
		}

		if (Util.StringIsNullOrEmpty(this.CheckOrderKey))
		{
			String errMsg = "StartCheckOrder: 未配置GSDK_CheckOrderKey";
			Log.e(this.getClass().getSimpleName(), errMsg);

			CheckOrderResultInfo orderInfo = new CheckOrderResultInfo();
			orderInfo.Status = ECheckOrderResultStatus.InternalError;
			orderInfo.ErrorMsg = errMsg;
			requestOrderHandler.Callback(orderInfo);
			return;
		}
		Log.i(this.getClass().getSimpleName(), "PayProviderBase + CheckOrderOnce orderIDStr= " + orderIDStr);
		// The platform's server timestamp is both sent as the time parameter and hashed into the
		// token.
		String timeStr = String.valueOf(((PlatformBase)this.Platform).GetServerTimeStamp());
		// A new CheckOrderOnce per call keeps each order, URL, key and time separate when several
		// checks are in flight.
		CheckOrderOnce checkorder = new CheckOrderOnce(CheckOrderURL,CheckOrderKey,timeStr);
		checkorder.StartCheck(orderIDStr,requestOrderHandler) ;

	}

	public void StartGetOrder(final PayInfo payInfo, final Map<String,String> extraUrlParams, final IGetOrderHandler getOrderHandler){
 		// A visitor account first goes through VisitorPayActivity. The static platformBase and
 		// callback fields are how that activity reaches this provider.
 		if (payInfo.IsVisitor)
		{
			//还没绑定
			Intent intent = new Intent(this.PlatformBase.MainActivity, VisitorPayActivity.class);
			this.PlatformBase.MainActivity.startActivity(intent);
			VisitorPayActivity.platformBase = this.PlatformBase;
			VisitorPayActivity.callback = new VisitorPayCallBack() {
				// A successful bind ends this pay attempt with a BindAccount result holding type,
				// uid and age as JSON, sent to the pay handler rather than getOrderHandler, and no
				// order is requested. If building the JSON fails, the failure is only logged. An
				// unsuccessful bind continues to the normal order flow.
				public void Callback(boolean result, final int logintype, final String uid)
				{
					if (result)
					{
						Log.i("PayProviderBase","绑定成功，即将返回游戏");
						PayResultInfo resultInfo = new PayResultInfo();
						resultInfo.Status = EPayResultStatus.BindAccount;
						try
						{
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("type",logintype);
							jsonObject.put("uid",uid);
							jsonObject.put("age",PayProviderBase.this.PlatformBase.age);
							resultInfo.InfoStr = jsonObject.toString();
							PayProviderBase.this.payHanlder.Callback(resultInfo);
						} catch (JSONException e)
						{
							Log.e("PayProviderBase",e.getMessage());
						}
					}
					else
					{
						GetOrderProcess1(payInfo,extraUrlParams,getOrderHandler); //先判断一下身份证才能支付
					}
				}
			};
		}
		else
		{
			GetOrderProcess1(payInfo,extraUrlParams,getOrderHandler); //先判断一下身份证才能支付
		}
	}
	private void GetOrderProcess1(final PayInfo payInfo, final Map<String,String> extraUrlParams, final IGetOrderHandler getOrderHandler)
	{
		Log.i(TAG,"beforepay" + this.PlatformBase.beforepayCheck);
		Log.i(TAG,"CurAge" + this.PlatformBase.age);

		// Captured before CheckIDCard, which can change PlatformBase.age, so the callback can
		// compare the age before and after the check.
		final int BeforePayAge = this.PlatformBase.age;
		// The ID check runs only for a logged-in user (CurLoginType above 0), and only when
		// beforepayCheck is set or TotalPay is positive. Otherwise the request goes straight to
		// GetOrderProcess2.
		if (((this.PlatformBase.beforepayCheck) || (payInfo.TotalPay > 0)) && this.PlatformBase.CurLoginType > 0)
		{
			this.PlatformBase.CheckIDCard(new BoolCallBack() {
				                              @Override
				                              public void Callback(boolean b) {
					                              if(b){
						                              // The order is refused with code -100 only when an
						                              // adult age becomes a known minor age. For example,
						                              // 20 then 16 fails, but 0 then 16 passes because
						                              // BeforePayAge is below 18. UpdateAgeCallBack is
						                              // told the new age before the failure is reported.
						                              if (BeforePayAge>=18 && PayProviderBase.this.PlatformBase.age>0 && PayProviderBase.this.PlatformBase.age<18)
						                              {
							                              if (PayProviderBase.this.PlatformBase.UpdateAgeCallBack != null)
							                              {
								                              PayProviderBase.this.PlatformBase.UpdateAgeCallBack.Callback(PayProviderBase.this.PlatformBase.age);
							                              }
							                              Toast.makeText(PayProviderBase.this.PlatformBase.MainActivity,"请重新发起支付",Toast.LENGTH_LONG).show();
							                              GetOrderInfo orderInfo = new GetOrderInfo();
							                              orderInfo.Status = EGetOrderStatus.Failed;
							                              orderInfo.InternalErrorCode = -100;
							                              getOrderHandler.Callback(orderInfo);
						                              }
						                              else
						                              {
							                              GetOrderProcess2(payInfo,extraUrlParams,getOrderHandler);
						                              }
					                              }
					                              else {
						                              // A failed ID check reports Failed with code -99 and
						                              // shows a toast.
						                              Toast.makeText(PayProviderBase.this.PlatformBase.MainActivity,"身份认证失败",Toast.LENGTH_LONG).show();
						                              GetOrderInfo orderInfo = new GetOrderInfo();
						                              orderInfo.Status = EGetOrderStatus.Failed;
						                              orderInfo.InternalErrorCode = -99;
						                              getOrderHandler.Callback(orderInfo);
					                              }
				                              }
			                              },
				true,payInfo.TotalPay);
		}
		else
		{
			GetOrderProcess2(payInfo,extraUrlParams,getOrderHandler);
		}

	}
	/**
	 * Picks the URL and parameter mode by checking branches in order. IsHYSG with isHYSGUSEGSDKPAY
	 * is tested first, then ALIHYSG; both use hysg parameters on different hosts. A configured
	 * GetOrderURL is used only when isHYSGUSEGSDKPAY is false. Otherwise GSDK_CreateOrderURL is
	 * used with the signed parameters.
	 */
	private void GetOrderProcess2(final PayInfo payInfo, Map<String,String> extraUrlParams, final IGetOrderHandler getOrderHandler){
		final ETempFix_GetOrderMode TempFix_GetOrderMode;
		final String getOrderURL;

			// Lower-casing with Locale.ENGLISH keeps the URL path the same on devices with locales
			// such as Turkish, where case rules differ.
			String PlatformNameL = ((PlatformBase)this.Platform).GSDK_PlatformName.toLowerCase(Locale.ENGLISH);
		if (this.PlatformBase.IsHYSG()&&this.PlatformBase.isHYSGUSEGSDKPAY()) {
			Log.i(TAG, "StartGetOrder legacy mode: hysg");
			TempFix_GetOrderMode = ETempFix_GetOrderMode.hysg;
			getOrderURL = "http://orders-legacy.example/pay/create/" + PlatformNameL;
		}else if(this.PlatformBase.ALIHYSG()){
			Log.i(TAG, "Star阿里花样三国单独走的cy mode: alihysg");
			TempFix_GetOrderMode = ETempFix_GetOrderMode.hysg;
			getOrderURL = "http://203.0.113.10/pay/create/" + PlatformNameL;
		}
		else if (!Util.StringIsNullOrEmpty(this.GetOrderURL)&&!this.PlatformBase.isHYSGUSEGSDKPAY()) {
			Log.i(TAG, "StartGetOrder legacy mode: hywx & pigBro");
			TempFix_GetOrderMode = ETempFix_GetOrderMode.hywx_pigBro;
			getOrderURL = this.GetOrderURL;
		} else {
			Log.i(TAG, "StartGetOrder new mode.");
			TempFix_GetOrderMode = ETempFix_GetOrderMode.right;
			getOrderURL = this.PlatformBase.GSDK_CreateOrderURL;
		}

		if (extraUrlParams == null )
		{
			// Replacing null with an empty map lets the parameter loop below run without a null
			// check.
			extraUrlParams = new HashMap<String,String>();
		}
		HttpRequestTask orderRequest = new HttpRequestTask(
			new IHttpRequestHandler()
			{
				public void Callback(HttpResponseInfo response)
				{
					// Any transport result other than Succeed becomes ServerError, with the HTTP
					// status in ErrorMsg.
					if (response.Status != EHttpResponseStatus.Succeed)
					{
						GetOrderInfo orderInfo = new GetOrderInfo();
						orderInfo.Status = EGetOrderStatus.ServerError;
						orderInfo.ErrorMsg = "http response status: " + response.Status.toString();
						Log.e(TAG, "GetOrder failed: "+orderInfo.ErrorMsg);
						getOrderHandler.Callback(orderInfo);
					}
					else
					{
						Log.i(TAG, "PHP订单号回复:" + response.Content);

						JSONTokener jsonTokener = new JSONTokener(response.Content);
						JSONObject orderJsonObj = null;
						String orderIDStr = "";
						int status ;
						try
						{
							// A reply whose top-level value is not an object throws
							// ClassCastException. A reply without an integer "status" throws
							// JSONException. Both become JSONError.
							orderJsonObj = (JSONObject)jsonTokener.nextValue();

							status = orderJsonObj.getInt("status");
						}
						catch (JSONException | ClassCastException ex)
						{
							String errorMsg = ex.getMessage() + "\r\n" + Util.GetStackTraceString(ex);
							Log.e(this.getClass().getSimpleName(), "JSON错误: "+errorMsg);
							GetOrderInfo orderInfo = new GetOrderInfo();
							orderInfo.Status = EGetOrderStatus.JSONError;
							orderInfo.ErrorMsg = errorMsg;
							getOrderHandler.Callback(orderInfo);
							return;
						}
						// Only status 1 counts as success. Any other value is passed back as
						// InternalErrorCode with ServerError.
						if (status !=  1)
						{
							Log.e(this.getClass().getSimpleName(), "从PHP获取订单号时返回错误 <status> " + status);
							GetOrderInfo orderInfo = new GetOrderInfo();
							orderInfo.Status = EGetOrderStatus.ServerError;
							orderInfo.InternalErrorCode = status;
							getOrderHandler.Callback(orderInfo);
						}
						else
						{
							try{
								String checkOrder= "";
								// The reply layout is chosen here by IsHYSG() and GetOrderURL, not
								// by the URL mode chosen above. The hysg layout reads "data" as a
								// number and an optional "id". The GetOrderURL layout reads "data"
								// and an optional "identifier". Otherwise the order ID is read
								// from data.orderid. A missing optional field leaves checkOrder as
								// "". A missing order ID becomes JSONError. For example,
								// {"status":1,"data":{"orderid":123}} gives Order "123" and
								// CheckOrder "".
								if (((PlatformBase)PayProviderBase.this.Platform).IsHYSG())
								{
									orderIDStr = String.valueOf(orderJsonObj.getLong("data"));
									Log.i(TAG, "GSDK Order id <hysg>:" + orderIDStr);
									try{
									checkOrder = String.valueOf(orderJsonObj.getLong("id"));
									} 	catch (JSONException ex)
									{
									}
								}
								else if (!Util.StringIsNullOrEmpty(PayProviderBase.this.GetOrderURL))
								{
									try{
										checkOrder = String.valueOf(orderJsonObj.getLong("identifier"));
									} 	catch (JSONException ex)
									{
									}
									Log.i(TAG, "GSDK  checkOrder checkOrder:"+ checkOrder);
									orderIDStr = String.valueOf(orderJsonObj.getLong("data"));
									Log.i(TAG, "GSDK Order id <pigbro/hywx>:" + orderIDStr);
								}
								else
								{
									orderIDStr = String.valueOf(orderJsonObj.getJSONObject("data").getLong("orderid"));
									Log.i(TAG, "GSDK Order id <right>:" + orderIDStr);
								}

								GetOrderInfo orderInfo = new GetOrderInfo();
								orderInfo.Status = EGetOrderStatus.Succeed;
								orderInfo.Order = orderIDStr;
								orderInfo.RawResStr = response.Content;
								orderInfo.RawResJson = orderJsonObj;
								orderInfo.CheckOrder=checkOrder;

								// A logged-in user's current age is pushed to UpdateAgeCallBack
								// again before the order result is delivered.
								if (((PlatformBase)PayProviderBase.this.Platform).UpdateAgeCallBack != null && ((PlatformBase)PayProviderBase.this.Platform).CurLoginType > 0)
								{
									Log.i(TAG, "Callback: PlatformBase.UpdateAgeCallBack is not null");
									((PlatformBase)PayProviderBase.this.Platform).UpdateAgeCallBack.Callback(((PlatformBase)PayProviderBase.this.Platform).age);
								}
								//调用外接口收集checkorder
								PayProviderBase.this.CheckOrder = orderInfo.CheckOrder;
								// The field is overwritten on every success, but
								// ReturnCheckOrderCallBack fires only for a non-empty value.
								if(PayProviderBase.this.CheckOrder!=null && !PayProviderBase.this.CheckOrder.equals("") && PayProviderBase.this.PlatformBase.ReturnCheckOrderCallBack != null){
							 	PayProviderBase.this.PlatformBase.ReturnCheckOrderCallBack.Callback(PayProviderBase.this.CheckOrder);
							 	}
								// getOrderHandler hears about success last, after the age and
								// check-order callbacks have run.
								getOrderHandler.Callback(orderInfo);

							}
							catch (JSONException ex)
							{
								String errorMsg = ex.getMessage() + "\r\n" + Util.GetStackTraceString(ex);
								Log.e(TAG, "JSON错误: "+errorMsg);
								GetOrderInfo orderInfo = new GetOrderInfo();
								orderInfo.Status = EGetOrderStatus.JSONError;
								orderInfo.ErrorMsg = errorMsg;
								getOrderHandler.Callback(orderInfo);
								return;
							}

						}
					}
				}
			}
		);

		//向PHP请求订单号
		String gidStr = ((PlatformBase)this.Platform).GSDK_GameID;;
		String cidStr = ((PlatformBase)this.Platform).GSDK_PlatformID;;
		String timeStr = String.valueOf(((PlatformBase)this.Platform).GetServerTimeStamp());;
		String moneyStr = String.valueOf(payInfo.PriceInCurrency);
		String pidStr = payInfo.PropID;;
		String sidStr = payInfo.ServerID;;
		String uidStr = payInfo.UserID;
		// Both cid and paytype come from GSDK_PlatformID.
		String paytypeStr = ((PlatformBase)this.Platform).GSDK_PlatformID;
		String privateData = payInfo.CallbackExtraInfo;
		
		// Plain values are appended raw. Only UserAccount, privateData and the extra parameter
		// values go through Uri.encode.
		String urlStr = getOrderURL + "?";
		
		if (TempFix_GetOrderMode == ETempFix_GetOrderMode.hysg)
		{
			urlStr += "cid=" + payInfo.UserID;
			urlStr += "&sid=" + payInfo.ServerID;
			urlStr += "&pid=" + payInfo.PropID;
			urlStr += "&money=" + payInfo.PriceInCurrency;
			// In hysg mode, t is the device clock in milliseconds, not the server timestamp used
			// by the signed mode.
			urlStr += "&t=" + String.valueOf(System.currentTimeMillis());
		}
		else if (TempFix_GetOrderMode == ETempFix_GetOrderMode.hywx_pigBro)
		{
			urlStr += "pid=" + pidStr;
			urlStr += "&cid=" + payInfo.UserID;
			urlStr += "&uid=" + Uri.encode(payInfo.UserAccount);
			urlStr += "&sid=" + sidStr;
			urlStr += "&money=" + moneyStr;
			urlStr += "&paytype=" + ((PlatformBase)this.Platform).GSDK_PlatformID;
			urlStr += "&t=" + String.valueOf(System.currentTimeMillis());
		}
		else if(TempFix_GetOrderMode == ETempFix_GetOrderMode.right)
		{
			// The token is the MD5 of gid, cid, uid, money, privateData, time and GSDK_PayKey
			// concatenated in exactly this order. privateData is hashed raw even though it is sent
			// encoded, so changing the order or the encoding breaks the signature match.
			String tokenSrcStr = gidStr + cidStr + uidStr + moneyStr + privateData + timeStr + this.PlatformBase.GSDK_PayKey;
			String tokenStr = CryptoUtil.MD5(tokenSrcStr);

			urlStr += "gid=" + gidStr;
			urlStr += "&cid=" + this.PlatformBase.GSDK_PlatformID;;
			urlStr += "&uid=" + uidStr;
			urlStr += "&money=" + moneyStr;
			urlStr += "&paytype=" + ((PlatformBase)this.Platform).GSDK_PlatformID;
			urlStr += "&time=" + timeStr;
			urlStr += "&privateData=" + Uri.encode(payInfo.CallbackExtraInfo);
			urlStr += "&token=" + tokenStr;
		}

		// Extra parameters are appended after the mode parameters, in HashMap iteration order,
		// with keys left unencoded. A key that repeats a mode parameter is sent twice.
		for (String key: extraUrlParams.keySet())
		{
			urlStr += "&" + key + "=" + Uri.encode(extraUrlParams.get(key));
		}
		Log.i(this.getClass().getSimpleName(), "请求-订单号:" + urlStr);
		// The reply is handled by the handler given to the HttpRequestTask above, which reports
		// every outcome to getOrderHandler.
		orderRequest.execute(urlStr);

	}

	/**
	 * These base versions return "" or only log. The authorization handlers passed in are never
	 * called here.
	 */
	public String getPayUserId(){
		Log.i(TAG,"getPayUserId: this is base");
		return "";
	};
	public void StartAuthPermissionGUI(String propID,String PropType,final AuthPermissionHandler authPermissionHandler)
	{
		Log.i(TAG,"StartAuthPermissionGUI: this is base");
	};

	public void StartAuthPermissionGUI2(final AuthPermission2Handler authPermissionHandler)
	{
		Log.i(TAG,"StartAuthPermissionGUI2: this is base");
	};
	/**
	 * Expects an asset shaped as {"payIDMap":[{"propID":...,"payID":...}]}. A later entry with the
	 * same propID replaces an earlier one.
	 */
	private void loadPayIDMap()
	{
		String jsonStr = "";
		try
		{
			AssetManager am = ((PlatformBase)this.Platform).MainActivity.getAssets();
			InputStream is = am.open("GSDK_PayIDMap.json");
			// The buffer size comes from available(), and one read fills it before the bytes are
			// decoded as UTF-8.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			jsonStr = new String(buffer,"UTF-8");
		}
		catch (IOException ex)
		{
			Log.i(this.getClass().getSimpleName(), "无法读取GSDK_PayIDMap.json，不使用计费点");
			this.UsePayIDMap = false;
			return ;
		}


		try
		{
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONArray payIDJsonAry = jsonObj.getJSONArray("payIDMap");
			this.PayIDMap = new HashMap<String,String>();
			for (int i=0; i < payIDJsonAry.length(); i++)
			{
				JSONObject jsonEntry = payIDJsonAry.getJSONObject(i);
				String propID = jsonEntry.getString("propID");
				String payID = jsonEntry.getString("payID");
				PayIDMap.put(propID, payID);
			}

			Set<Map.Entry<String, String>> set = PayIDMap.entrySet();
			for (Map.Entry<String, String> me:set)
			{
				Log.i(this.getClass().getSimpleName(), me.getKey() + "====" + me.getValue());
			}
		}
		catch (JSONException ex)
		{
			this.PayIDMap = null;
			Log.e(this.getClass().getSimpleName(), "无法解析GSDK_PayIDMap.json，不使用计费点");
			this.UsePayIDMap = false;
			return ;
		}

		// Reached only after every entry has been stored, so UsePayIDMap being true means PayIDMap
		// is non-null.
		this.UsePayIDMap = true;
	}



	/**
	 * Checks one order's payment state with its own URL, key and timestamp. Every result echoes
	 * the order ID. A transport failure gives NetworkError and a bad JSON reply gives JsonError.
	 * Status 1 gives Paid, and any other status gives Unpaid with that status as ErrorMsg.
	 */
	public static class CheckOrderOnce
	{

		public String oneOrder = "";
		public String oneCheckOrderURL = "";
		public String oneCheckOrderKey = "";
		public String onetime = "";


		public CheckOrderOnce(String url,String Key,String time){
			this.oneCheckOrderURL = url;
			this.oneCheckOrderKey = Key;
			this.onetime = time;
		}

		/**
		 * oneOrder is stored before the request so the response handler can report which order it
		 * belongs to.
		 */
		public void StartCheck(String order,final ICheckOrderHandler checkOrderHandler)
		{
			this.oneOrder = order;
			HttpRequestTask orderRequest = new HttpRequestTask(
				new IHttpRequestHandler()
				{
					public void Callback(HttpResponseInfo response)
					{
						Log.i(this.getClass().getSimpleName(), "PHP检查订单状态回复:" + response.Content + " oneOrder= " + CheckOrderOnce.this.oneOrder);
						if (response.Status != EHttpResponseStatus.Succeed)
						{

							CheckOrderResultInfo orderInfo = new CheckOrderResultInfo();
							orderInfo.Order = CheckOrderOnce.this.oneOrder;
							orderInfo.Status = ECheckOrderResultStatus.NetworkError;
							orderInfo.ErrorMsg = "http response status: " + response.Status.toString();
							checkOrderHandler.Callback(orderInfo);
						}
						else
						{
							JSONTokener jsonTokener = new JSONTokener(response.Content);
							JSONObject orderJsonObj = null;
							int status ;
							try
							{
								orderJsonObj = (JSONObject)jsonTokener.nextValue();
								status = orderJsonObj.getInt("status");
							}
							catch (JSONException | ClassCastException ex)
							{
								String errorMsg = ex.getMessage() + "\r\n" + Util.GetStackTraceString(ex);
								Log.e(this.getClass().getSimpleName(), "JSON错误: "+errorMsg);
								CheckOrderResultInfo orderInfo = new CheckOrderResultInfo();
								orderInfo.Order = CheckOrderOnce.this.oneOrder;
								orderInfo.Status = ECheckOrderResultStatus.JsonError;
								orderInfo.ErrorMsg = errorMsg;
								checkOrderHandler.Callback(orderInfo);
								return;
							}
							if (status !=  1)
							{
								Log.e(this.getClass().getSimpleName(), "PHP检查订单接口返回错误 <status> " + status);
								CheckOrderResultInfo orderInfo = new CheckOrderResultInfo();
								orderInfo.Order = CheckOrderOnce.this.oneOrder;
								orderInfo.Status = ECheckOrderResultStatus.Unpaid;
								orderInfo.ErrorMsg = String.valueOf(status);
								checkOrderHandler.Callback(orderInfo);
							}
							else
							{
								Log.e(this.getClass().getSimpleName(), "PHP检查订单接口返回成功 <status> " + status);
								CheckOrderResultInfo orderInfo = new CheckOrderResultInfo();
								orderInfo.Order = CheckOrderOnce.this.oneOrder;
								orderInfo.Status = ECheckOrderResultStatus.Paid;
								orderInfo.ErrorMsg = String.valueOf(status);
								checkOrderHandler.Callback(orderInfo);
							}

						}

					}
				}
			);

			//向PHP检查订单状态
			String timeStr = this.onetime;
			// The token is the MD5 of order, time and key concatenated in that order. For example,
			// order "42" and time "1000" hash "421000" followed by the key.
			String tokenSrcStr = oneOrder + timeStr + this.oneCheckOrderKey;
			String tokenStr = CryptoUtil.MD5(tokenSrcStr);

			String urlStr = this.oneCheckOrderURL + "?";
			urlStr += "orderid=" + oneOrder;
			urlStr += "&time=" + timeStr;
			urlStr += "&token=" + tokenStr;

			Log.i(this.getClass().getSimpleName(), "检查-订单状态:" + urlStr);
			orderRequest.execute(urlStr);



		}




	}
	/**
	 * Selects which query parameters GetOrderProcess2 appends to the order URL.
	 */
	private enum ETempFix_GetOrderMode
	{
		right(0),
		hysg(1),
		hywx_pigBro(2);

		private final int id;

		private ETempFix_GetOrderMode(int id)
		{
			this.id = id;
		}

		public int getValue()
		{
			return this.id;
		}

	};

}
