/*
 * Exposes static entry points that pass game requests to the PlatformBase stored by Initialize and
 * send each asynchronous result back as a string to the Unity object named GSDKProxy through
 * UnitySendMessage. Initialize must run first, because every other method reads the shared static
 * fields PlatformImpl and Activity. Methods that open platform UI post their work to the
 * activity's UI thread and return at once, so their results arrive later through handler
 * callbacks. JSON arguments are parsed with org.json into the matching info objects before the
 * platform call. Simple queries are delegated directly and run on the calling thread.
 */
package com.garreren.gsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.GSDKAppInfo;
import com.garreren.gsdk.core.IGameLoadData;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;
import com.garreren.gsdk.core.account.restorePass.IRestorePassHandler;
import com.garreren.gsdk.core.account.restorePass.RestorePassResultInfo;
import com.garreren.gsdk.core.account.yougulogin.ITelnorelLoginCallBack;
import com.garreren.gsdk.core.account.yougulogin.TelnoRelLoginInfo;
import com.garreren.gsdk.core.account.yougulogin.TelnorelLoginResultInfo;
import com.garreren.gsdk.core.mainUpgrade.IMainUpgradeHandler;
import com.garreren.gsdk.core.mainUpgrade.MainUpgradeInfo;
import com.garreren.gsdk.core.mainUpgrade.MainUpgradeResultInfo;
import com.garreren.gsdk.core.pay.AuthPermission2Handler;
import com.garreren.gsdk.core.pay.AuthPermissionHandler;
import com.garreren.gsdk.core.pay.AuthPermissionResultInfo;
import com.garreren.gsdk.core.pay.IPayHandler;
import com.garreren.gsdk.core.pay.IUpdateAge;
import com.garreren.gsdk.core.pay.PayInfo;
import com.garreren.gsdk.core.pay.PayResultInfo;
import com.garreren.gsdk.core.pay.checkOrder.CheckOrderResultInfo;
import com.garreren.gsdk.core.pay.checkOrder.ICheckOrderHandler;
import com.garreren.gsdk.core.pay.checkOrder.IReturnCheckOrder;
import com.garreren.gsdk.core.share.WXShareInfo;
import com.unity3d.player.UnityPlayer;
import com.telnorel.base.util.Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GSDKJNI {
    /**
     * Set only by Initialize. Every other method dereferences it without a null check, so calling
     * any of them before Initialize throws a NullPointerException.
     */
    public static PlatformBase PlatformImpl;
    /**
     * Holds a copy of PlatformImpl.MainActivity taken during Initialize, so a later change to that
     * field is not seen here. It is the target of every runOnUiThread call in this class, while
     * RelaunchGame reads PlatformImpl.MainActivity directly.
     */
    public static Activity Activity;
    /**
     * Holds a copy of PlatformImpl.MainView taken during Initialize.
     */
    public static View View;

    public  static  String TAG = "GSDKJNI";
    /**
     * Stores the implementation and caches its activity and view. A second call replaces all three
     * shared fields, so later calls go to the newer implementation.
     */
    public static void Initialize(PlatformBase impl) {
        PlatformImpl = impl;
        Activity = PlatformImpl.MainActivity;
        View = PlatformImpl.MainView;
    }

    /**
     * Runs on the calling thread, with no switch to the UI thread.
     */
    public static void OnAppExiting() {
        Log.i("GSDKJNI", "OnAppExiting() called  ");
        PlatformImpl.OnAppExiting();
    }

    public static void StartLoginWithGUI() {
        Log.i(TAG, "GSDKJNI:StartLoginWithGUI called");
        // The login UI is started on the UI thread, and this method returns before the user
        // finishes. The only result path is the OnJavaLoginResult message.
        Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformImpl.StartLoginWithGUI(new ILoginHandler() {
                    @Override
                    public void Callback(LoginResultInfo loginResultInfo) {

                        // When the handler reports no account, the provider's current account is
                        // filled in, so the message to Unity still carries whatever account
                        // information the provider holds.
                        if (loginResultInfo.AccountInfo == null) {
                            loginResultInfo.AccountInfo = PlatformImpl.AccountProvider.GetAccountInfo();
                        }

                        String msg = loginResultInfo.toString();
                        Log.i(TAG, "StartLoginWithGUI结果: " + msg);
                        // UnitySendMessage takes only a string, so the result's toString output is
                        // the whole payload. Its format is what the GSDKProxy method
                        // OnJavaLoginResult has to parse.
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaLoginResult", msg);
                    }
                });
            }
        });
    }

    public static void StartRestorePassWithGUI() {
        Log.i(TAG, "GSDKJNI:StartRestorePassWithGUI called");
        // Follows the same UI-thread pattern as login, but the result is forwarded unchanged, with
        // no account fill-in.
        Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformImpl.StartRestorePassWithGUI(new IRestorePassHandler() {
                    @Override
                    public void Callback(RestorePassResultInfo restorePassResultInfo) {
                        String msg = restorePassResultInfo.toString();
                        Log.i(TAG, "StartRestorePassWithGUI结果: " + msg);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaRestorePassResult", msg);
                    }
                });
            }
        });
    }

    /**
     * Builds the launch intent for this app's own package and starts it. FLAG_ACTIVITY_CLEAR_TOP
     * finishes any activities above an existing launch activity in the task instead of stacking a
     * new copy. This runs on the calling thread and does not end the process itself.
     */
    public static void RelaunchGame(){
        Context context = PlatformImpl.MainActivity
                .getBaseContext();
        Intent i = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PlatformImpl.MainActivity.startActivity(i);
    }

    /**
     * Asks the account provider directly. Unlike APIAvailableGetDeviceInfo, there is no null
     * check, so a missing AccountProvider throws here and in the sibling Gui checks.
     */
    public static boolean GuiAvailableLogin(){
        return PlatformImpl.AccountProvider.GuiAvailableLogin();
    }

    public static boolean GuiAvailableRegist(){
        return PlatformImpl.AccountProvider.GuiAvailableRegist();
    }

    public static boolean GuiAvailableChangePass(){
        return PlatformImpl.AccountProvider.GuiAvailableChangePass();
    }

    /**
     * Always returns false without asking the provider.
     */
    public static boolean GuiAvailableChangeAccount(){
        return false;
    }
    public static boolean GuiAvailableRestorePass(){
        return PlatformImpl.AccountProvider.GuiAvailableRestorePass();
    }

    public static boolean APIAvailableGetDeviceInfo(){
        // A platform without a device provider is reported as unable to supply device info, rather
        // than failing.
        if(PlatformImpl.DeviceProvider != null){
            return PlatformImpl.DeviceProvider.APIAvailableGetDeviceInfo();
        }
        return false;
    }

    /**
     * Does not check APIAvailableGetDeviceInfo first. The returned string is the device info's
     * toString output, which is also logged.
     */
    public static String GetDeivceInfo(){
        String msg = PlatformImpl.GetDeviceInfo().toString();
        Log.i("GSDKJNI", "GetDeviceInfo returns:" + msg);
        return msg;
    }

    /**
     * Runs entirely on the calling thread. Invitation_code is required: getString throws when it
     * is absent, and the catch then logs and returns without starting the share, and no result
     * message is sent.
     */
    public static void StartWXShareWithGUI(String jsonstring) {
        Log.i("GSDKJNI", "StartWXShareWithGUI:" + jsonstring);
        WXShareInfo wxShareInfo = new WXShareInfo();

        JSONTokener parser = new JSONTokener(jsonstring);

        try {
            JSONObject jsonObject = (JSONObject) parser.nextValue();
            wxShareInfo.Invitation_code = jsonObject.getString("Invitation_code");
        } catch (JSONException e) {

            String errMsg = e.getMessage() + "\r\n"
                    + Util.GetStackTraceString(e);
            Log.e("GSDKJNI", "JSON错误: " + errMsg);
            return;
        }
        PlatformImpl.StartWXShareWithGUI(wxShareInfo);
    }

    /**
     * Every key in the JSON is optional, and an absent key leaves the PayInfo default in place.
     * Any JSONException, such as a non-numeric PriceInCurrency, drops the whole request, so Unity
     * gets no OnJavaPayResult for it.
     */
    public static void StartPayWithGUI(String payinfoJsonStr, String jCallbackInfo) {
        Log.i(TAG, "GSDKJNI:StartPayWithGUI called!");
        PayInfo payInfo = new PayInfo();

        JSONTokener parser = new JSONTokener(payinfoJsonStr);

        try {
            JSONObject jsonObject = (JSONObject) parser.nextValue();
            if (jsonObject.has("PropName")) {
                payInfo.PropName = jsonObject.getString("PropName");
            }

            if (jsonObject.has("PriceInCurrency")) {
                // getLong accepts a JSON number or a numeric string. Any other value throws and
                // aborts the purchase through the catch below.
                payInfo.PriceInCurrency = jsonObject.getLong("PriceInCurrency");
            }

            if (jsonObject.has("PropID")) {
                payInfo.PropID = jsonObject.getString("PropID");
            }

            if (jsonObject.has("ExchangeRate")) {
                payInfo.ExchangeRate = jsonObject.getLong("ExchangeRate");
            }

            if (jsonObject.has("UserID")) {
                payInfo.UserID = jsonObject.getString("UserID");
            }

            if (jsonObject.has("UserAccount")) {
                payInfo.UserAccount = jsonObject.getString("UserAccount");
            }

            if (jsonObject.has("ServerID")) {
                payInfo.ServerID = jsonObject.getString("ServerID");
            }

            if (jsonObject.has("PropDesc")) {
                payInfo.PropDesc = jsonObject.getString("PropDesc");
            }

            if (jsonObject.has("CallbackExtraInfo")) {
                payInfo.CallbackExtraInfo = jsonObject.getString("CallbackExtraInfo");
            }

            if (jsonObject.has("IsBuyCycle")) {
                Log.i("GSDKJNI", "IsBuyCycle:" + jsonObject.getString("IsBuyCycle"));
                // Only the exact strings "true" and "True" set the flag. For example, "TRUE" or
                // "1" gives false. A JSON boolean true is coerced by getString to "true", so it
                // also counts as true. IsPhone and IsVisitor below follow the same rule.
                if (jsonObject.getString("IsBuyCycle").equals("true")
                        || jsonObject.getString("IsBuyCycle").equals("True")){
                    payInfo.IsBuyCycle = true;
                }else {
                    payInfo.IsBuyCycle = false;
                }
            }

            if (jsonObject.has("IsPhone")) {
                Log.i("GSDKJNI", "IsPhone:" + jsonObject.getString("IsPhone"));
                if (jsonObject.getString("IsPhone").equals("true")
                        || jsonObject.getString("IsPhone").equals("True")){
                    payInfo.IsPhone = true;
                }else {
                    payInfo.IsPhone = false;
                }
            }
            // When a flag key is absent, the PayInfo keeps its default value instead of being set
            // to false.
            if (jsonObject.has("IsVisitor")) {
                Log.i("GSDKJNI", "IsVisitor:" + jsonObject.getString("IsVisitor"));
                if (jsonObject.getString("IsVisitor").equals("true")
                        || jsonObject.getString("IsVisitor").equals("True")){
                    payInfo.IsVisitor = true;
                }else {
                    payInfo.IsVisitor = false;
                }
            }

            // The value is read twice, once for the log and once for the field. Both reads convert
            // it the same way, so they agree.
            if (jsonObject.has("TotalPay")) {
                Log.i("GSDKJNI", "TotalPay:" + jsonObject.getLong("TotalPay"));
                payInfo.TotalPay = jsonObject.getLong("TotalPay");
            }

        } catch (JSONException e) {

            String errMsg = e.getMessage() + "\r\n"
                    + Util.GetStackTraceString(e);
            Log.e("GSDKJNI", "JSON错误: " + errMsg);
            return;
        }

        Log.i("PlatformJNO", "构建PayInfo:" + payInfo.toString());

        // The overload below does the thread switch, so parsing and logging happen on the caller's
        // thread and the UI work happens later.
        StartPayWithGUI(payInfo);
    }

    /**
     * Callable directly with a prebuilt PayInfo. The parameter is final so that the runnable can
     * capture it. The result goes to OnJavaPayResult as the toString output of PayResultInfo.
     */
    public static void StartPayWithGUI(final PayInfo payInfo) {
        Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformImpl.StartPayWithGUI(payInfo, new IPayHandler() {
                    @Override
                    public void Callback(PayResultInfo payResultInfo) {
                        String msg = payResultInfo.toString();
                        Log.i("GSDKJNI", "返回给native层的支付信息:" + msg);
                        Log.i(TAG, "StartPayWithGUI结果: " + msg);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaPayResult", msg);
                    }
                });
            }
        });
    }


    /**
     * The boolean result is turned into the text "true" or "false", because UnitySendMessage
     * carries only strings.
     */
    public static void StartCheckAuth(){
         Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformImpl.StartCheckAuth(new BoolCallBack() {
                    @Override
                    public void Callback(boolean value) {
                        Log.i("GSDKJNI", "返回给native层的结果:" + value);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaAuthResult",value?"true":"false");
                    }
                });
            }
        });
    }
    
    
    /**
     * Runs on the calling thread, unlike the UI-starting methods above. ShowAgreement below does
     * the same.
     */
    public static void ShowPrivateLaw() {
        Log.i(TAG, "GSDKJNI:ShowPrivateLaw called!");
        PlatformImpl.ShowPrivateLaw();
    }

    public static void ShowAgreement() {
        Log.i(TAG, "GSDKJNI:ShowAgreement called!");
        PlatformImpl.ShowAgreement();
    }

    public static void StartCheckOrder(String orderID){
        // Copied into a final local so that the anonymous Runnable can capture it.
        final String orderIDStr = orderID;
        Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new default PayInfo goes along with the order ID, so no purchase details reach
                // the check. Only orderIDStr identifies the order.
                PayInfo payInfo = new PayInfo();
                PlatformImpl.StartCheckOrder(payInfo,orderIDStr,new ICheckOrderHandler() {
                    @Override
                    public void Callback(CheckOrderResultInfo checkOrderResultInfo) {
                        String msg = checkOrderResultInfo.toString();
                        Log.i("GSDKJNI", "返回给native层的订单查询信息:" + msg);
                        Log.i(TAG, "StartCheckOrder结果: " + msg);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaCheckOrderResult", msg);
                    }
                });
            }
        });
    }

    /**
     * Only logs and forwards the value. An uninitialized AccountProvider throws here.
     */
    public static void SetServerID(int serverID){
        Log.i("GSDKJNI", "SetServerID:" + serverID);
        PlatformImpl.AccountProvider.SetServerID(serverID);
    }

    public static void SetCharacterID(String characterID){
        Log.i("GSDKJNI", "SetCharacterID:" + characterID);
        PlatformImpl.AccountProvider.SetCharacterID(characterID);
    }

    public static float GetExchangeRate() {
        // A new default PayInfo is passed only to choose a pay provider. GetExchangeName and
        // GetPayUseId below choose theirs in the same way.
        PayInfo payInfo = new PayInfo();
        return PlatformImpl.GetPayProvider(payInfo).GetExchangeRate();
    }

    public static String GetExchangeName() {
        PayInfo payInfo = new PayInfo();
        return PlatformImpl.GetPayProvider(payInfo).GetExchangeName();
    }

    public static void StartMainVerUpgrade(String mainUpgradeInfoJsonStr) {
        Log.i("GSDKJNI", "StartMainVerUpgrade called <mainUpgradeInfoJsonStr> " +
                mainUpgradeInfoJsonStr);

        final String fmainUpgradeInfoJsonStr = mainUpgradeInfoJsonStr;

        Activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Parsing happens inside the runnable, on the UI thread. If the JSON is invalid, a
                // default MainUpgradeInfo is used so that the upgrade check still runs, instead of
                // being dropped the way a bad pay request is.
                MainUpgradeInfo mainUpgradeInfo = null;

                try {
                    mainUpgradeInfo = new MainUpgradeInfo(fmainUpgradeInfoJsonStr);
                }
                catch (JSONException e){

                    Log.e("PlatformJNI ", "StartMainVerUpgrade() MainUpgradeInfo处理时出现json错误，采用默认值!");
                    mainUpgradeInfo = new MainUpgradeInfo();
                }


                // Goes through PlatformImpl.MainUpgradeBase rather than a method on PlatformImpl,
                // so that object must also be set before this is called.
                PlatformImpl.MainUpgradeBase.StartMainUpgradeCheck(mainUpgradeInfo, new IMainUpgradeHandler() {
                    @Override
                    public void Callback(MainUpgradeResultInfo mainUpgradeResultInfo) {

                        String msg = mainUpgradeResultInfo.toString();
                        Log.i("GSDKJNI","StartMainVerUpgrade callback with resultInfo: "+msg);
                        UnityPlayer.UnitySendMessage("GSDKProxy","OnJavaMainUpgradeResult",msg);

                    }
                });

            }

        });

    }


    public static String GetGSDKAppInfoJson(){

        // Returns the toString output of the current GSDKAppInfo, which is the counterpart of the
        // JSON accepted by SetGSDKAppInfoJson.
        return PlatformImpl.GetGSDKAppInfo().toString();

    }


    public static void SetGSDKAppInfoJson(String jsonStr){

        Log.i("GSDKJNI", "SetGSDKAppInfoJson() called <jsonStr> " + jsonStr);

        GSDKAppInfo gsdkAppInfo = null;

        // On a parse failure a default GSDKAppInfo is built and still passed to SetGSDKAppInfo, so
        // malformed input does not skip the call.
        try {

            gsdkAppInfo = new GSDKAppInfo(jsonStr);

        }catch (JSONException e){

            Log.e("GSDKJNI","SetGSDKAppInfoJson() GSDKAppInfo在做json解析时出现问题，取消操作 <jsonStr> " + jsonStr);
            gsdkAppInfo = new GSDKAppInfo();
        }

        PlatformImpl.SetGSDKAppInfo(gsdkAppInfo);


    }

    /**
     * This query and the pass-throughs that follow run on the calling thread and return the
     * platform's value unchanged.
     */
    public static boolean  IsInternalNetworkPlatform(){
        Log.i("GSDKJNI", "IsInternalNetworkPlatform() called");

        return PlatformImpl.IsInternalNetworkPlatform();
    }

    public static boolean SupportPlatformAccount(){
        Log.i("GSDKJNI", "SupportPlatformAccount() called");

        return PlatformImpl.SupportPlatformAccount();
    }

    public static String GetAccountProviderName(){
        Log.i("GSDKJNI", "GetAccountProviderName() called");

        return PlatformImpl.GetAccountProviderName();
    }

    public static boolean GetIsPayTwoConfirmation(){
        Log.i("GSDKJNI", "GetIsPayTwoConfirmation() called");

        return PlatformImpl.GetIsPayTwoConfirmation();
    }

    public static String GetYiJieUseId(){
        Log.i("GSDKJNI", "GetYiJieUseId() called");
        return  PlatformImpl.GetYiJieUseId();
    }

    public static boolean GetIsOpenCheckOrder(){
        Log.i("GSDKJNI", "GetIsOpenCheckOrder() called");
        return PlatformImpl.GetIsOpenCheckOrder();
    }

    /**
     * Delegates the restart to the platform, unlike RelaunchGame, which starts the launch intent
     * itself.
     */
    public static void StartRestartApp(){
        Log.i(TAG, "GSDKJNI:StartRestartApp called");
        PlatformImpl.StartRestartApp();

    }

    public static void StartTelnorelLoginWithGUI(String jsonstring){
        Log.i(TAG, "GSDKJNI:StartTelnorelLoginWithGUI called");
        TelnoRelLoginInfo telnoRelLoginInfo = new TelnoRelLoginInfo();

        JSONTokener parser = new JSONTokener(jsonstring);

        // getBoolean is stricter than the string checks in StartPayWithGUI. A value that org.json
        // cannot read as a boolean throws, and the login is cancelled with no result message.
        try {
            JSONObject jsonObject = (JSONObject) parser.nextValue();
            if(jsonObject.has("isPhone")){
                telnoRelLoginInfo.isPhone = jsonObject.getBoolean("isPhone");
            }
        } catch (JSONException e) {

            String errMsg = e.getMessage() + "\r\n"
                    + Util.GetStackTraceString(e);
            Log.e("GSDKJNI", "JSON错误: " + errMsg);
            return;
        }


        // A final copy for capture by the runnable. The JSON is parsed on the caller's thread, and
        // only the platform call moves to the UI thread.
        final TelnoRelLoginInfo finfo = telnoRelLoginInfo;
        Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformImpl.StartTelnorelLoginWithGUI(finfo, new ITelnorelLoginCallBack() {
                    @Override
                    public void CallBack(TelnorelLoginResultInfo telnorelLoginResultInfo) {
                        String msg = telnorelLoginResultInfo.toString();
                        Log.i(TAG, "StartTelnorelLoginWithGUI结果: " + msg);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaTelnorelLoginResult", msg);
                    }
                });
            }
        });

    }

    public static void StartWXLoginWithGUI(String jsonstring){
        Log.i(TAG, "GSDKJNI:StartWXLoginWithGUI called");
        WXLoginInfo wxLoginInfo = new WXLoginInfo();

        JSONTokener parser = new JSONTokener(jsonstring);

        // Parses isPhone the same way as StartTelnorelLoginWithGUI: the key is optional, and an
        // unreadable value aborts the whole login.
        try {
            JSONObject jsonObject = (JSONObject) parser.nextValue();
            if(jsonObject.has("isPhone")){
                wxLoginInfo.isPhone = jsonObject.getBoolean("isPhone");
            }
        } catch (JSONException e) {

            String errMsg = e.getMessage() + "\r\n"
                    + Util.GetStackTraceString(e);
            Log.e("GSDKJNI", "JSON错误: " + errMsg);
            return;
        }

        final WXLoginInfo finfo = wxLoginInfo;

        Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformImpl.StartWXLoginWithGUI(finfo, new IWXLoginHandler() {
                    @Override
                    public void CallBack(WXLoginResultInfo wxLoginResultInfo) {
                        String msg = wxLoginResultInfo.toString();
                        Log.i(TAG, "StartWXLoginWithGUI结果: " + msg);
                        // WX login results go to OnJavaWXLoginResult, which is a separate handler
                        // from the OnJavaLoginResult path used by StartLoginWithGUI.
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaWXLoginResult", msg);
                    }
                });
            }
        });
    }


    /**
     * Runs on the calling thread and passes nothing back to Unity.
     */
    public static void ChangeWXLoginAccountUUID(){
        Log.i(TAG, "GSDKJNI:ChangeWXLoginAccountUUID called");
        PlatformImpl.ChangeWXLoginAccountUUID();
    }

    //返回CheckOrder结果
    public static void SetReturnCheckOrder(){
        // Registers a handler on the UI thread. Each result string the platform delivers to it is
        // forwarded to OnJavaReturnCheckOrder exactly as received.
        Log.i(TAG, "GSDKJNI:SetReturnCheckOrder called");
        Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformImpl.SetReturnCheckOrder(new IReturnCheckOrder() {
                    @Override
                    public void Callback(String result) {
                        Log.i(TAG, "ReturnCheckOrder结果: " + result);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaReturnCheckOrder", result);
                    }
                });
            }
        });
    }

    public static void SetUpdateAge(){
        Log.i(TAG, "GSDKJNI:SetUpdateAge called");
        // The try covers only the registration call on the calling thread. An exception thrown
        // later inside the callback is not caught here. The age is sent as decimal text, so 18
        // becomes "18".
        try {
            PlatformImpl.SetUpdateAge(new IUpdateAge() {
                @Override
                public void Callback(int age){
                    String result =  age + "";
                    Log.i(TAG, "SetUpdateAge结果: " + result);
                    UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaUpdateAge", result);
                }
            });
        }catch (Exception e){
            Log.e(TAG, "SetUpdateAge失败");
        }
    }
    public static String GetPayUseId(){
        Log.i("GSDKJNI", "GetPayUseId() called");
        PayInfo payInfo = new PayInfo();
        return PlatformImpl.GetPayProvider(payInfo).getPayUserId();
    }
    /**
     * propid and productType are captured by the runnable, so they must not be reassigned in this
     * method. The result goes to OnJavaReturnAuthPermission as the toString output of
     * AuthPermissionResultInfo.
     */
    public static void StartAuthPermissionGUI(String propid, String productType){
        Log.i("GSDKJNI", "StartAuthPermissionGUI() called");
        Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayInfo payInfo = new PayInfo();
                PlatformImpl.GetPayProvider(payInfo).StartAuthPermissionGUI(propid, productType, new AuthPermissionHandler() {
                    @Override
                    public void Callback(AuthPermissionResultInfo info) {
                        String result =  info.toString();
                        Log.i(TAG, "ReturnAuthPermission结果: " + result);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaReturnAuthPermission", result);
                    }
                });
            }
        });
    }

    public static void StartAuthPermissionGUI2(){
        Log.i("GSDKJNI", "StartAuthPermissionGUI2() called");
        Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayInfo payInfo = new PayInfo();
                // Its integer result goes to a different Unity method, OnJavaReturnAuthInt, even
                // though the log label matches StartAuthPermissionGUI's.
                PlatformImpl.GetPayProvider(payInfo).StartAuthPermissionGUI2(new AuthPermission2Handler() {
                    @Override
                    public void Callback(int info) {
                        String result =  info+"";
                        Log.i(TAG, "ReturnAuthPermission结果: " + result);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaReturnAuthInt", result);
                    }
                });
            }
        });
    }

    /**
     * Lets the caller check whether the platform supplies its own exit flow before calling
     * platformExitGame.
     */
    public static boolean hasPlatformExitGame(){
        return PlatformImpl.hasPlatformExitGame();
    }

    public static void platformExitGame(){
        // The exit UI is started on the UI thread. The platform's boolean decision reaches Unity
        // as "true" or "false" through OnJavaReturnPlatformExitGame.
        Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformImpl.platformExitGame(new BoolCallBack() {
                    @Override
                    public void Callback(boolean result) {
                        String rst = result?"true":"false";
                        Log.i(TAG, "platformExitGame结果: " + rst);
                        UnityPlayer.UnitySendMessage("GSDKProxy","OnJavaReturnPlatformExitGame",rst);
                    }
                });
            }
        });
    }

    public static void StartLoadData(int keyId){
        // Runs on the calling thread. The result is wrapped in JSON: with result true and data
        // "abc", Unity receives {"Status":true,"data":"abc"}. A null data leaves the key out,
        // because org.json's put removes the mapping for null.
        PlatformImpl.StartLoadData(keyId, new IGameLoadData() {
            @Override
            public void CallBack(boolean result, String data) {
                Log.i("GSDKJNI", "StartLoadData callback with resultInfo: "+data);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Status", result);
                    jsonObject.put("data", data);
                    UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaLoadDataResult", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void StartSaveData(int keyId, String data){
        // The save result reaches OnJavaSaveDataResult as "true" or "false". No JSON wrapper is
        // used here, unlike the load result.
        PlatformImpl.StartSaveData(keyId, data, new BoolCallBack() {
            @Override
            public void Callback(boolean result) {
                Log.i("GSDKJNI", "StartSaveData callback with resultInfo: "+result);
                UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaSaveDataResult", result ? "true":"false");
            }
        });
    }

    public static void ReportRoleInfo(String json){
        // The role JSON is passed on unparsed. Only the platform's boolean outcome comes back, as
        // "true" or "false", to OnJavaReportRoleInfoResult.
        PlatformImpl.ReportRoleInfo(json, new BoolCallBack() {
            @Override
            public void Callback(boolean b) {
                Log.i("GSDKJNI", "ReportRoleInfo callback with resultInfo: "+b);
                UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaReportRoleInfoResult", b?"true":"false");
            }
        });
    }
}
