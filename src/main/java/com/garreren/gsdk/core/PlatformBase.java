/*
 * Holds the settings and feature providers that platform subclasses share, and implements the
 * calls common to all of them. Initialize loads the app's manifest metadata into AppInfoBundle,
 * copies the GSDK settings out of it and initializes the optional providers a subclass has already
 * assigned; most other methods forward to those providers. The Telnorel login and the real-name
 * check run in separate activities, which receive this instance and the caller's callback through
 * static fields and report back through TelnorelLoginResult or the stored callback. Real-name
 * state is fetched from or submitted to a web API with an MD5 token built from the login identity,
 * game ID and current second, and is kept in public fields that other classes read.
 */
package com.garreren.gsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garreren.gsdk.core.account.IAccountProvider;
import com.garreren.gsdk.core.account.AccountInfo;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.account.WXLogin.IWXAccountProvider;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginInfo;
import com.garreren.gsdk.core.account.activity.TelnorelLoginActivity;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.restorePass.IRestorePassHandler;
import com.garreren.gsdk.core.account.yougulogin.ITelnorelLoginCallBack;
import com.garreren.gsdk.core.account.yougulogin.LoginTypeFactory;
import com.garreren.gsdk.core.account.yougulogin.TelnoRelLoginInfo;
import com.garreren.gsdk.core.account.yougulogin.TelnorelLoginResultInfo;
import com.garreren.gsdk.core.device.EGetDeviceInfoStatus;
import com.garreren.gsdk.core.device.GetDeviceInfoResultInfo;
import com.garreren.gsdk.core.device.IDeviceProvider;
import com.garreren.gsdk.core.mainUpgrade.MainUpgradeBase;
import com.garreren.gsdk.core.pay.IPayHandler;
import com.garreren.gsdk.core.pay.IUpdateAge;
import com.garreren.gsdk.core.pay.PayInfo;
import com.garreren.gsdk.core.pay.checkOrder.ICheckOrderHandler;
import com.garreren.gsdk.core.pay.checkOrder.IReturnCheckOrder;
import com.garreren.gsdk.core.qqlogin.IQQLogin;
import com.garreren.gsdk.core.qqlogin.QQLoginCallBack;
import com.garreren.gsdk.core.qqlogin.QQLoginInfo;
import com.garreren.gsdk.core.share.IWXShare;
import com.garreren.gsdk.core.share.WXShareInfo;
import com.telnorel.base.activity.AgreementActivity;
import com.telnorel.base.activity.PrivateLawActivity;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * 各平台的公共基类: 读取GSDK配置, 持有各功能接口, 并实现GSDKJNI调用的公共功能.
 */
public abstract class PlatformBase implements IPlatform {
    public static String TAG = PlatformBase.class.getSimpleName();
    /**
     * Base address of the real-name API; RequestIDCard and SubmitIDCard append an action name and
     * a query string to it.
     */
    public static String IDCardURL = "http://api.example/account/";

    /**
     * Both activity fields are set to the activity given to Initialize; every activity this class
     * launches is started from MainActivity.
     */
    public Activity MainActivity;
    public Activity LoginMainActivity;
    public View MainView;
    /**
     * Starts empty, so GetSetting returns null and the boolean flags return false when the
     * manifest has no metadata; Initialize replaces it with the manifest's metadata bundle.
     */
    public Bundle AppInfoBundle = new Bundle();

    /**
     * The version fields come from PackageManager and the GSDK fields from metadata keys of the
     * same names; a GSDK field is null when its key is absent.
     */
    public String Package_VersionName;
    public int Package_VersionCode;
    public String GSDK_PlatformID;
    public String GSDK_PlatformName;
    public String GSDK_PayCallbackURL;
    public String GSDK_PackageName;
    public String GSDK_GameName;
    public String GSDK_GameID;
    public String GSDK_AuthKey;
    public String GSDK_PayKey;
    public String GSDK_Channel_ID;
    public String GSDK_Channel_Str;
    public String GSDK_ChannelName;
    public String GSDK_CreateOrderURL;
    public String GSDK_WXLOGIN_SIGN;
    /**
     * Kept as an empty string rather than null when the manifest has no WX_APP_ID key.
     */
    public String WX_APP_ID = "";
    public String URl;
    public String TITLE;
    public String DESCRIPTION;

    /**
     * The three optional providers (WX account, WX share, QQ login) are initialized only if a
     * subclass assigns them before Initialize runs.
     */
    public MainUpgradeBase MainUpgradeBase;
    public LoginTypeFactory logintypefactory;
    public IAccountProvider AccountProvider;
    public IWXAccountProvider WXAccountProvider;
    public IWXShare WXShare;
    public IDeviceProvider DeviceProvider;
    public IQQLogin QQLogin;

    /**
     * Login type and user ID of the current player; both are read when a real-name request is
     * built and go into its query string and its token.
     */
    public int CurLoginType = 0;
    public String loginUID = "";
    /**
     * Real-name results, written by RequestIDCard when a record exists and by SubmitIDCard on
     * status 1 or 2; earlier values stay when a later request fails or finds no record.
     */
    public int age;
    public String IDcard;
    public String IDCardName;
    public int ModifyCount;
    public int openGameLimit;
    /**
     * Extra query string of the pending real-name check, kept so the argument-free CheckIDCard can
     * repeat it; it stays empty until the three-argument overload runs.
     */
    private String IDCardCheckParams = "";
    public boolean beforepayCheck;
    /**
     * True when the Telnorel login was opened as a normal login, false when it was opened to
     * change account.
     */
    public boolean AutoLogin;
    public IUpdateAge UpdateAgeCallBack;
    public IReturnCheckOrder ReturnCheckOrderCallBack;
    /**
     * Request and callback of the most recently opened Telnorel login, stored by OpenTelnorelLogin
     * and used by TelnorelLoginResult.
     */
    public TelnoRelLoginInfo yougulogininfo;
    public ITelnorelLoginCallBack yougulogincallback;

    @Override
    public void Initialize(Activity mainActivity, View mainView) {
        MainActivity = mainActivity;
        LoginMainActivity = mainActivity;
        MainView = mainView;
        // If a lookup fails the error is only logged, and whatever was read before the failure is
        // kept.
        try {
            PackageManager pm = mainActivity.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(mainActivity.getPackageName(), PackageManager.GET_META_DATA);
            // Without metadata the empty bundle is kept, so every GetSetting below returns null.
            if (appInfo.metaData != null) {
                AppInfoBundle = appInfo.metaData;
            }
            PackageInfo packageInfo = pm.getPackageInfo(mainActivity.getPackageName(), 0);
            Package_VersionName = packageInfo.versionName;
            Package_VersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "读取应用信息失败: " + Util.GetStackTraceString(e));
        }
        // Settings are read only after the bundle is loaded above; moved earlier, they would read
        // the empty bundle.
        GSDK_PlatformID = GetSetting("GSDK_PlatformID");
        GSDK_PlatformName = GetSetting("GSDK_PlatformName");
        GSDK_PayCallbackURL = GetSetting("GSDK_PayCallbackURL");
        GSDK_PackageName = GetSetting("GSDK_PackageName");
        GSDK_GameName = GetSetting("GSDK_GameName");
        GSDK_GameID = GetSetting("GSDK_GameID");
        GSDK_AuthKey = GetSetting("GSDK_AuthKey");
        GSDK_PayKey = GetSetting("GSDK_PayKey");
        GSDK_Channel_ID = GetSetting("GSDK_Channel_ID");
        GSDK_Channel_Str = GetSetting("GSDK_Channel_Str");
        GSDK_ChannelName = GetSetting("GSDK_ChannelName");
        GSDK_CreateOrderURL = GetSetting("GSDK_CreateOrderURL");
        GSDK_WXLOGIN_SIGN = GetSetting("GSDK_WXLOGIN_SIGN");
        WX_APP_ID = AppInfoBundle.containsKey("WX_APP_ID") ? GetSetting("WX_APP_ID") : "";
        URl = GetSetting("URl");
        TITLE = GetSetting("TITLE");
        DESCRIPTION = GetSetting("DESCRIPTION");

        // A fresh upgrade helper and login type factory are created on every Initialize call.
        MainUpgradeBase = new MainUpgradeBase();
        MainUpgradeBase.Initialize(this);
        logintypefactory = new LoginTypeFactory(mainActivity);
        // Each optional provider receives the activity and this instance.
        if (WXAccountProvider != null) {
            WXAccountProvider.Initialize(mainActivity, this);
        }
        if (WXShare != null) {
            WXShare.Initialize(mainActivity, this);
        }
        if (QQLogin != null) {
            QQLogin.Initialize(mainActivity, this);
        }
    }

    /**
     * Returns the metadata value as text, so an integer entry such as 1001 comes back as "1001";
     * an absent key gives null.
     */
    private String GetSetting(String name) {
        Object value = AppInfoBundle.get(name);
        return value == null ? null : value.toString();
    }

    /**
     * Forwards to AccountProvider without a null check; SupportPlatformAccount tells callers
     * whether a provider is set.
     */
    public void StartLoginWithGUI(ILoginHandler handler) {
        AccountProvider.StartLoginWithGUI(handler);
    }

    public void StartRestorePassWithGUI(IRestorePassHandler handler) {
        AccountProvider.StartRestorePassWithGUI(handler);
    }

    /**
     * When no device provider is set, returns a result whose status is ProviderNotAvailable
     * instead of failing.
     */
    public GetDeviceInfoResultInfo GetDeviceInfo() {
        if (DeviceProvider != null) {
            return DeviceProvider.GetDeviceInfo();
        }
        GetDeviceInfoResultInfo resultInfo = new GetDeviceInfoResultInfo();
        resultInfo.Status = EGetDeviceInfoStatus.ProviderNotAvailable;
        return resultInfo;
    }

    /**
     * Calls WXShare directly, so a share provider has to be assigned first.
     */
    public void StartWXShareWithGUI(WXShareInfo info) {
        WXShare.shareWebToWX(info);
    }

    /**
     * Payments and order checks both pick their provider through GetPayProvider from the given
     * PayInfo.
     */
    public void StartPayWithGUI(PayInfo payInfo, IPayHandler handler) {
        GetPayProvider(payInfo).StartPayWithGUI(payInfo, handler);
    }

    public void StartCheckOrder(PayInfo payInfo, String orderID, ICheckOrderHandler handler) {
        GetPayProvider(payInfo).StartCheckOrder(orderID, handler);
    }

    /**
     * The authorization check is the real-name check for a non-payment, sending ispay=0 and
     * totalpay=0.
     */
    public void StartCheckAuth(BoolCallBack callBack) {
        CheckIDCard(callBack, false, 0);
    }

    public void ShowPrivateLaw() {
        MainActivity.startActivity(new Intent(MainActivity, PrivateLawActivity.class));
    }

    public void ShowAgreement() {
        MainActivity.startActivity(new Intent(MainActivity, AgreementActivity.class));
    }

    /**
     * These two setters only store the callback in a public field.
     */
    public void SetReturnCheckOrder(IReturnCheckOrder callBack) {
        ReturnCheckOrderCallBack = callBack;
    }

    public void SetUpdateAge(IUpdateAge callBack) {
        UpdateAgeCallBack = callBack;
    }

    /**
     * Both WX methods use WXAccountProvider without a null check, unlike the QQ methods below,
     * which tolerate a missing provider.
     */
    public void StartWXLoginWithGUI(WXLoginInfo info, IWXLoginHandler handler) {
        WXAccountProvider.startWXLoginAccount(info, handler);
    }

    public void ChangeWXLoginAccountUUID() {
        WXAccountProvider.ChangeWXLoginAccountUUID();
    }

    /**
     * The two Telnorel entry points differ only in AutoLogin: true for a normal login, false when
     * switching account.
     */
    public void StartTelnorelLoginWithGUI(TelnoRelLoginInfo info, ITelnorelLoginCallBack callBack) {
        AutoLogin = true;
        OpenTelnorelLogin(info, callBack);
    }

    public void StartChangeAccountLoginWithGUI(TelnoRelLoginInfo info, ITelnorelLoginCallBack callBack) {
        AutoLogin = false;
        OpenTelnorelLogin(info, callBack);
    }

    /**
     * The activity reads this instance from the static platformBase field, so the field is set
     * before the activity starts; only the latest call's info and callback are kept.
     */
    private void OpenTelnorelLogin(TelnoRelLoginInfo info, ITelnorelLoginCallBack callBack) {
        yougulogininfo = info;
        yougulogincallback = callBack;
        TelnorelLoginActivity.platformBase = this;
        Intent intent = new Intent(MainActivity, TelnorelLoginActivity.class);
        intent.putExtra("isPhone", info.isPhone);
        MainActivity.startActivity(intent);
    }

    /**
     * Passes the activity's outcome to the callback stored by OpenTelnorelLogin, so a login must
     * have been opened first; LoginType takes CurLoginType as it is at the moment of reporting.
     */
    public void TelnorelLoginResult(ELoginResultStatus status, AccountInfo accountInfo) {
        TelnorelLoginResultInfo resultInfo = new TelnorelLoginResultInfo();
        resultInfo.Status = status;
        resultInfo.AccountInfo = accountInfo;
        resultInfo.LoginType = CurLoginType;
        yougulogincallback.CallBack(resultInfo);
    }

    /**
     * Wraps a bare UID in a new AccountInfo whose other fields keep their defaults.
     */
    public void TelnorelLoginResult(ELoginResultStatus status, String uid) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.UID = uid;
        TelnorelLoginResult(status, accountInfo);
    }

    /**
     * Without a QQ provider the callback gets (false, 0) at once and no login starts.
     */
    public void StartQQLoginWithGUI(QQLoginInfo info, QQLoginCallBack callBack) {
        if (QQLogin == null) {
            callBack.Callback(false, 0);
            return;
        }
        QQLogin.LoginWebToQQ(info, callBack);
    }

    public void ChangeQQLoginAccountUUID() {
        if (QQLogin != null) {
            QQLogin.ChangeQQLoginAccountUUID();
        }
    }

    /**
     * These feature flags read boolean metadata and default to false when the key is absent or is
     * not stored as a boolean.
     */
    public boolean GetIsPayTwoConfirmation() {
        return AppInfoBundle.getBoolean("GSDK_IsPayTwoConfirmation", false);
    }

    public boolean GetIsOpenCheckOrder() {
        return AppInfoBundle.getBoolean("GSDK_IsOpenCheckOrder", false);
    }

    public String GetYiJieUseId() {
        return "";
    }

    @Override
    public boolean SupportPlatformAccount() {
        return AccountProvider != null;
    }

    @Override
    public String GetAccountProviderName() {
        // Reports the provider's runtime class name, or an empty string when none is set.
        return AccountProvider == null ? "" : AccountProvider.getClass().getSimpleName();
    }

    /**
     * Starts the app's launch activity with CLEAR_TOP and then kills this process, so the app
     * comes back in a new process.
     */
    public void StartRestartApp() {
        Intent i = MainActivity.getPackageManager().getLaunchIntentForPackage(MainActivity.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MainActivity.startActivity(i);
        KillProcess();
    }

    public void KillProcess() {
        // The activity is finished before the process is killed.
        MainActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public boolean hasPlatformExitGame() {
        return false;
    }

    public void platformExitGame(BoolCallBack callBack) {
        callBack.Callback(false);
    }

    /**
     * Game saves live in a private preferences file named GSDKGameData, with one entry per key ID.
     */
    private SharedPreferences GameData() {
        return MainActivity.getSharedPreferences("GSDKGameData", Context.MODE_PRIVATE);
    }

    public void StartSaveData(int keyId, String data, BoolCallBack callBack) {
        // The key ID is stored as its decimal text, so 7 is saved under "7"; commit writes
        // synchronously and its boolean result goes to the callback.
        callBack.Callback(GameData().edit().putString(String.valueOf(keyId), data).commit());
    }

    public void StartLoadData(int keyId, IGameLoadData callBack) {
        // A missing key gives (false, null); a stored empty string still counts as found.
        String data = GameData().getString(String.valueOf(keyId), null);
        callBack.CallBack(data != null, data);
    }

    public void ReportRoleInfo(String json, BoolCallBack callBack) {
        try {
            // ServerID is read as an int and CharacterID as a string; any missing or unconvertible
            // value ends in a false callback, though a ServerID already passed to the provider
            // stays set.
            JSONObject jsonObject = new JSONObject(json);
            AccountProvider.SetServerID(jsonObject.getInt("ServerID"));
            AccountProvider.SetCharacterID(jsonObject.getString("CharacterID"));
        } catch (JSONException e) {
            Log.e(TAG, "ReportRoleInfo JSON错误: " + e.getMessage());
            callBack.Callback(false);
            return;
        }
        callBack.Callback(true);
    }

    @Override
    public boolean CreateQrPng(String QrCodeString, int dotWidth, int dotHeight, String fileRoot, String fileName) {
        // Delegates PNG creation to QRcode and passes the main activity as context.
        return QRcode.createQRImage(QrCodeString, dotWidth, dotHeight, fileRoot, fileName, MainActivity);
    }

    /**
     * Computed from the device clock, not fetched from a server: 1,700,000,123,456 ms gives
     * 1,700,000,123. Both the real-name requests and the account requests put this value in the
     * URL and in the token.
     */
    public static long getSvrTimeInSecond() {
        return System.currentTimeMillis() / 1000;
    }

    public long GetServerTimeStamp() {
        return getSvrTimeInSecond();
    }

    public boolean IsHYSG() {
        return AppInfoBundle.getBoolean("GSDK_IsHYSG", false);
    }

    public boolean isHYSGUSEGSDKPAY() {
        return AppInfoBundle.getBoolean("GSDK_IsHYSGUseGSDKPay", false);
    }

    public boolean ALIHYSG() {
        return AppInfoBundle.getBoolean("GSDK_IsAliHYSG", false);
    }

    /**
     * Copies the two package version fields and eleven GSDK settings; the order URL, WX sign, WX
     * app ID and the URl, TITLE and DESCRIPTION settings are not included.
     */
    public GSDKAppInfo GetGSDKAppInfo() {
        GSDKAppInfo info = new GSDKAppInfo();
        info.Package_VersionName = Package_VersionName;
        info.Package_VersionCode = Package_VersionCode;
        info.GSDK_PlatformID = GSDK_PlatformID;
        info.GSDK_PlatformName = GSDK_PlatformName;
        info.GSDK_PayCallbackURL = GSDK_PayCallbackURL;
        info.GSDK_PackageName = GSDK_PackageName;
        info.GSDK_GameName = GSDK_GameName;
        info.GSDK_GameID = GSDK_GameID;
        info.GSDK_AuthKey = GSDK_AuthKey;
        info.GSDK_PayKey = GSDK_PayKey;
        info.GSDK_Channel_ID = GSDK_Channel_ID;
        info.GSDK_Channel_Str = GSDK_Channel_Str;
        info.GSDK_ChannelName = GSDK_ChannelName;
        return info;
    }

    /**
     * A null string or a zero version code means "keep the current value", so this can overwrite
     * settings but can never clear one or set the version code to 0.
     */
    public void SetGSDKAppInfo(GSDKAppInfo info) {
        if (info.Package_VersionName != null) Package_VersionName = info.Package_VersionName;
        if (info.Package_VersionCode != 0) Package_VersionCode = info.Package_VersionCode;
        if (info.GSDK_PlatformID != null) GSDK_PlatformID = info.GSDK_PlatformID;
        if (info.GSDK_PlatformName != null) GSDK_PlatformName = info.GSDK_PlatformName;
        if (info.GSDK_PayCallbackURL != null) GSDK_PayCallbackURL = info.GSDK_PayCallbackURL;
        if (info.GSDK_PackageName != null) GSDK_PackageName = info.GSDK_PackageName;
        if (info.GSDK_GameName != null) GSDK_GameName = info.GSDK_GameName;
        if (info.GSDK_GameID != null) GSDK_GameID = info.GSDK_GameID;
        if (info.GSDK_AuthKey != null) GSDK_AuthKey = info.GSDK_AuthKey;
        if (info.GSDK_PayKey != null) GSDK_PayKey = info.GSDK_PayKey;
        if (info.GSDK_Channel_ID != null) GSDK_Channel_ID = info.GSDK_Channel_ID;
        if (info.GSDK_Channel_Str != null) GSDK_Channel_Str = info.GSDK_Channel_Str;
        if (info.GSDK_ChannelName != null) GSDK_ChannelName = info.GSDK_ChannelName;
    }

    // 实名认证(防沉迷)

    /**
     * 开始实名检查: 回调交给SetIDCardActivity, 修改实名(ResetIDCardActivity)和手机认证(PhoneCodeActivity)之后由它继续
     */
    public void CheckIDCard(final BoolCallBack callBack, boolean isPay, long totalPay) {
        // Static hand-off: SetIDCardActivity finds this instance and the caller's callback here,
        // and the argument-free CheckIDCard reads the callback back from the same field.
        SetIDCardActivity.platformBase = this;
        SetIDCardActivity.callback = callBack;
        // Kept for later re-runs; for example, isPay true with totalPay 600 gives
        // "&ispay=1&totalpay=600".
        IDCardCheckParams = "&ispay=" + (isPay ? 1 : 0) + "&totalpay=" + totalPay;
        CheckIDCard();
    }

    /**
     * 重新执行待完成的实名检查: 有记录时回调true, 没有时打开SetIDCardActivity
     */
    public void CheckIDCard() {
        // Read from SetIDCardActivity.callback at the time of the call, so the latest
        // three-argument call decides who is answered; a failed request also answers it with
        // false.
        final BoolCallBack callBack = SetIDCardActivity.callback;
        RequestIDCard(IDCardCheckParams, new BoolCallBack() {
            @Override
            public void Callback(boolean hasIDCard) {
                if (hasIDCard) {
                    callBack.Callback(true);
                    return;
                }
                // With no record, the player is sent to SetIDCardActivity, which carries the flow
                // on, and the callback is not answered yet.
                MainActivity.startActivity(new Intent(MainActivity, SetIDCardActivity.class));
            }
        }, callBack);
    }

    /**
     * Runs the query without ispay or totalpay and sends both outcomes to one callback, so false
     * means either no record or a failed request.
     */
    public void TryGetIDCard(BoolCallBack callBack) {
        RequestIDCard("", callBack, callBack);
    }

    /**
     * 查询当前用户的实名信息; 有记录时保存到各字段. found: 查询成功(是否有记录); failed: 网络或数据错误时回调false
     */
    private void RequestIDCard(String extraParams, final BoolCallBack found, final BoolCallBack failed) {
        long time = getSvrTimeInSecond();
        // The int login type joins the strings as text, so type 2, UID "abc", game "10" and time
        // 1700000000 hash the string "2abc101700000000".
        String token = CryptoUtil.MD5(CurLoginType + loginUID + GSDK_GameID + time);
        String url = IDCardURL + "checkidcardbygamev2?logintype=" + CurLoginType + "&uid=" + loginUID
                + "&channel=" + GSDK_ChannelName + "&gid=" + GSDK_GameID + "&time=" + time + "&token=" + token + extraParams;
        new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo info) {
                boolean hasIDCard;
                try {
                    // A non-success HTTP status is thrown as a JSONException, so it takes the same
                    // failure path as an unparsable body.
                    if (info.Status != EHttpResponseStatus.Succeed) {
                        throw new JSONException("http response status: " + info.Status);
                    }
                    JSONObject json = new JSONObject(info.Content);
                    // Only status 1 means a record exists; any other value is a successful "no
                    // record" answer.
                    hasIDCard = json.getInt("status") == 1;
                    // The fields are set one by one, so a missing key later in the list reports
                    // failure but leaves the earlier fields already updated.
                    if (hasIDCard) {
                        age = json.getInt("age");
                        IDcard = json.getString("idcard");
                        IDCardName = json.getString("name");
                        ModifyCount = json.getInt("modifycount");
                        openGameLimit = json.getInt("opengamelimit");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "查询实名信息失败: " + e.getMessage());
                    // Either callback may be null, and a null one is skipped.
                    if (failed != null) failed.Callback(false);
                    return;
                }
                if (found != null) found.Callback(hasIDCard);
            }
        }).execute(url);
    }

    /**
     * Both submit actions share SubmitIDCard and differ only in the API action name.
     */
    public void TrySetIDCardV2(Activity activity, String idcard, String name, IActionListener listener) {
        SubmitIDCard("setidcardv2", idcard, name, listener);
    }

    public void EditNameCertification(Activity activity, String idcard, String name, IActionListener listener) {
        SubmitIDCard("editnamecertification", idcard, name, listener);
    }

    private void SubmitIDCard(String action, final String idcard, final String name, final IActionListener listener) {
        long time = getSvrTimeInSecond();
        // The token hashes the raw ID card and name, while the URL carries their UTF-8 encoded
        // forms.
        String token = CryptoUtil.MD5(CurLoginType + loginUID + idcard + name + GSDK_GameID + time);
        String url;
        try {
            url = IDCardURL + action + "?logintype=" + CurLoginType + "&uid=" + loginUID
                    + "&idcard=" + URLEncoder.encode(idcard, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8")
                    + "&gid=" + GSDK_GameID + "&time=" + time + "&token=" + token;
        } catch (java.io.UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this rethrow is not expected to run.
            throw new RuntimeException(e);
        }
        new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo info) {
                int status;
                try {
                    if (info.Status != EHttpResponseStatus.Succeed) {
                        throw new JSONException("http response status: " + info.Status);
                    }
                    JSONObject json = new JSONObject(info.Content);
                    status = json.getInt("status");
                    // Statuses 1 and 2 both count as accepted: the age comes from the data field
                    // and the submitted ID card and name are kept locally.
                    if (status == 1 || status == 2) {
                        age = json.getInt("data");
                        IDcard = idcard;
                        IDCardName = name;
                        ModifyCount = json.getInt("modifycount");
                        openGameLimit = json.getInt("opengamelimit");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "提交实名信息失败: " + e.getMessage());
                    // HTTP and parse failures report -1 with a fixed message; otherwise the server
                    // status and the raw response body go to the listener.
                    listener.Callback(-1, "网络连接失败");
                    return;
                }
                listener.Callback(status, info.Content);
            }
        }).execute(url);
    }

    public void Notice(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    // 生命周期: 基类只记录日志

    @Override
    public void OnMainActivityStop() {
        Log.i(TAG, "OnMainActivityStop");
    }

    @Override
    public void OnMainActivityDestroy() {
        Log.i(TAG, "OnMainActivityDestroy");
    }

    @Override
    public void Deinitialize() {
        Log.i(TAG, "Deinitialize");
    }

    @Override
    public void OnGameStarted() {
        Log.i(TAG, "OnGameStarted");
    }

    @Override
    public void OnGameEnding() {
        Log.i(TAG, "OnGameEnding");
    }
}
