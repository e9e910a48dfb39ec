/*
 * Runs an account login for the game SDK over two paths: app authorization through the WeChat
 * IWXAPI when a phone login is asked for and an app id is set, or a QR/web login that first asks
 * the server for a login type. Each network step runs through HttpRequestTask and continues in its
 * callback, chaining AutoLogin, GetWXLoginUrl, then GetPicture or GetWebPicture, while
 * PollLoginStatus queries the login endpoint every five seconds until success or a two-minute
 * timeout. Logins from AutoLogin, FinishCurrentLogin and WxPhoneLogin meet in LoginEvent, which
 * checks the ID card through PlatformBase; OnSuccess and BackToGame then hand resultInfo to the
 * handler saved by startWXLoginAccount. Initialize must run first because it sets Platform, the
 * UUID factory and the static instance. The shared mutable state is logintype, resultInfo, dialog,
 * timer and the two saved handlers.
 */
package com.telnorel.wxsdk.wxlogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.ResetIDCardActivity;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.account.WXLogin.IWXAccountProvider;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXAccountProviderBase;
import com.garreren.gsdk.core.account.WXLogin.WXLoginAccountInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultStatus;
import com.garreren.gsdk.core.account.activity.AutoLoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WXAccountProvider extends WXAccountProviderBase implements IWXAccountProvider {

    /**
     * Set to the latest initialized provider in Initialize and null until then.
     */
    public static WXAccountProvider instance;
    public static String TAG = WXAccountProvider.class.getSimpleName();
    /**
     * Queried by the QR branch of startWXLoginAccount; the "stauts" value in its reply becomes
     * logintype.
     */
    private static String GetTypeUrl = "http://login.example/wx/game-logintype"; //获取登录类型url
    /**
     * Ends in '?' so WxPhoneLogin can append its query with no separator.
     */
    private static String WxPhoneUrl = "http://login.example/wx/phone-callback?"; // 微信手机登录Url
    /**
     * 1 selects the QR-login endpoints in LoginUrl and QrUrl and the image path in GetWXLoginUrl;
     * any other value selects the web-login endpoints and GetWebPicture. The server reply
     * overwrites it on every QR-path login.
     */
    private int logintype = 1; //默认登录类型

    /**
     * Stored by Initialize, but the screens and toasts in this class use
     * Platform.LoginMainActivity instead.
     */
    public Activity MainActivity;
    public PlatformBase Platform;

    /**
     * Created in Initialize; supplies the UUID sent with every login query, and ChangeUUID
     * replaces it so the server sees a new device session.
     */
    private DeviceUuidFactory devicesuuid;
    /**
     * At most one timer exists: PollLoginStatus cancels any earlier one before scheduling, and
     * cleanPollTimer nulls it.
     */
    private Timer timer;
    /**
     * Shared login result: LoginEvent replaces it, QueryStatusTask fills it in place, and
     * BackToGame and FinishCurrentLogin read its AccountInfo.
     */
    public WXLoginResultInfo resultInfo = new WXLoginResultInfo();
    /**
     * Poll start in epoch milliseconds; 0 means no poll is running, which turns off the timeout
     * check in QueryStatusTask.
     */
    public long StartLoginTime = 0;
    /**
     * Last decoded QR image, reset to null before each download.
     */
    public Bitmap bitmap = null;
    /**
     * MD5 of a fixed prefix plus the server timestamp, set anew for each authorization request and
     * sent as its state.
     */
    public String WX_APP_STATE = null;
    /**
     * Spinner shown only on the QR path; DismissDialog closes it and ignores a null or already
     * closed dialog.
     */
    public ProgressDialog dialog;
    /**
     * Stays null when Platform.WX_APP_ID is empty, and startWXLoginAccount then uses the QR path.
     */
    public IWXAPI wx_api;

    /**
     * Handler for the whole login, replaced on every startWXLoginAccount call, so overlapping
     * logins report only to the newest caller.
     */
    private IWXLoginHandler curIWXLoginHandler;
    /**
     * Separate handler for poll results, set by PollLoginStatus and called from QueryStatusTask.
     */
    private IWXLoginHandler curPollHandler;

    //获取登录URL
    private String LoginUrl() {
        // Example: logintype 1 gives the islogin endpoint, 2 gives the isweblogin one; both end in
        // '?' so callers append their query directly.
        return (logintype == 1 ? "http://login.example/wx/game-islogin?" : "http://login.example/wx/game-isweblogin?");
    }

    //获取二维码URL
    private String QrUrl() {
        // Same choice for the QR-URL endpoint; GetWXLoginUrl appends GameID and uuid.
        return (logintype == 1 ? "http://login.example/wx/qr-login?" : "http://login.example/wx/qr-weblogin?");
    }

    /**
     * Sets instance, the activity and platform references, the UUID factory and the static
     * platform read by SetIDCardActivity. The IWXAPI is created and registered only when an app id
     * is configured.
     */
    @Override
    public void Initialize(Activity act, PlatformBase platform) {
        Log.i(TAG, "WXAccountProvider Initialize: ");
        instance = this;
        this.MainActivity = act;
        this.Platform = platform;
        devicesuuid = new DeviceUuidFactory(act);
        SetIDCardActivity.platformBase = platform;

        if (Platform.WX_APP_ID.length() > 0) {
            wx_api = WXAPIFactory.createWXAPI(Platform.MainActivity, Platform.WX_APP_ID);
            wx_api.registerApp(Platform.WX_APP_ID);
        }
    }

    //微信登录
    @Override
    public void startWXLoginAccount(WXLoginInfo wxLoginInfo, IWXLoginHandler iWXLoginHandler) {
        // The handler is saved before either branch so every later callback, including the
        // immediate OnFailed below, reports to this caller.
        Log.i(TAG, MessageFormat.format("startWXLoginAccount: {0} {1}", wxLoginInfo.isPhone, Platform.WX_APP_ID));
        curIWXLoginHandler = iWXLoginHandler;
        //微信授权
        if (wxLoginInfo.isPhone && Platform.WX_APP_ID.length() > 0 && wx_api != null) {

            // Reached only with the phone flag, a non-empty app id and a created wx_api; otherwise
            // a phone request still falls to the QR path. Only a throw from sendReq reports
            // failure in this method.
            WX_APP_STATE = CryptoUtil.MD5("wechat_sdk_" + Platform.GetServerTimeStamp());
            try {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = WX_APP_STATE;
                wx_api.sendReq(req);
            } catch (Exception e) {
                OnFailed("微信调用失败，请先尝试启动微信");
            }
        } else {//微信扫码
            // Indeterminate spinner; the failure branches below close it, while on success
            // AutoLogin or GetWXLoginUrl closes it later.
            dialog = ProgressDialog.show(Platform.LoginMainActivity, "", "请稍等...", true);
            // 异步线程，获取登录类型
            HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler() {
                @Override
                public void Callback(HttpResponseInfo httpResponseInfo) {
                    if (httpResponseInfo.Status == EHttpResponseStatus.Succeed &&
                            !Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                        try {
                            //解析数据
                            Log.i(TAG, "Callback: Content:" + httpResponseInfo.Content);
                            JSONObject json = Util.StringToJSONObj(httpResponseInfo.Content);
                            // Here "stauts" is the login type, not a success flag, and it must be
                            // set before AutoLogin because LoginUrl and QrUrl read it.
                            logintype = json.getInt("stauts");
                            AutoLogin();
                        } catch (JSONException e) {
                            DismissDialog();
                            e.printStackTrace();
                            // Suffix (2) marks a reply that could not be parsed, (1) a failed or
                            // empty reply.
                            OnFailed("获取登录类型失败(2)");
                        }
                    } else {
                        DismissDialog();
                        OnFailed("获取登录类型失败(1)");
                    }
                }

            });
            // Runs asynchronously, so this method returns before the login type is known.
            task.execute(GetTypeUrl);
        }
    }


    //重置UUID
    @Override
    public void ChangeWXLoginAccountUUID() {
        // Gives the device a new UUID, so later login queries no longer match the server session
        // of the old one.
        Log.i(TAG, "ChangeWXLoginAccountUUID: ");
        devicesuuid.ChangeUUID();
    }

    //自动登录
    @Override
    public void AutoLogin() {
        // With Platform.AutoLogin off, a fresh UUID forces a new QR or web login; with it on, the
        // current UUID is checked against the login endpoint and a known session is offered to the
        // user.
        if (Platform.AutoLogin == false) {
            devicesuuid.ChangeUUID();
            GetWXLoginUrl();
        } else {
            String uuid = devicesuuid.GetUUID();

            HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler() {
                @Override
                public void Callback(HttpResponseInfo httpResponseInfo) {
                    if (httpResponseInfo.Status == EHttpResponseStatus.Succeed &&
                            !Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                        try {
                            Log.i(TAG, "Callback: Content:" + httpResponseInfo.Content);
                            JSONObject json = Util.StringToJSONObj(httpResponseInfo.Content);
                            int stauts = json.getInt("stauts");
                            // stauts 1 means this UUID is already logged in; any other value
                            // requests a new QR or web URL with the same UUID.
                            if (stauts == 1) {
                                DismissDialog();
                                JSONObject data = null;
                                if (json.has("data")) data = json.getJSONObject("data");
                                // Missing keys inside data throw JSONException, which ends in the
                                // "登录结果验证失败" failure below.
                                final String game = data.getString("game");
                                JSONObject accountInfo = data.getJSONObject("Account");
                                final int AccountID = accountInfo.getInt("AccountID");
                                final String AccountName = accountInfo.getString("AccountName");
                                final String LoginTime = accountInfo.getString("LoginTime");
                                // AutoLoginActivity reads its platform and callback from static
                                // fields, so both are set before startActivity.
                                AutoLoginActivity.platformBase = Platform;
                                Intent i = new Intent(Platform.LoginMainActivity, AutoLoginActivity.class);
                                BoolCallBack callback = new BoolCallBack() {
                                    @Override
                                    public void Callback(boolean succeed) {
                                        // Accepting logs in with the saved account; declining
                                        // drops the UUID and starts a new QR or web login, so the
                                        // old session is not reused.
                                        if (succeed) {
                                            LoginEvent(game, String.valueOf(AccountID), AccountName, LoginTime);
                                        } else {
                                            ChangeWXLoginAccountUUID();
                                            GetWXLoginUrl();
                                        }
                                    }
                                };
                                AutoLoginActivity.callback = callback;
                                Platform.LoginMainActivity.startActivity(i);

                            } else {
                                GetWXLoginUrl();
                            }

                        } catch (JSONException e) {
                            DismissDialog();
                            e.printStackTrace();
                            OnFailed("登录结果验证失败");
                        }
                    } else {
                        DismissDialog();
                        OnFailed("登录失败\n网络异常");
                    }


                }

            });

            // The game key is fixed; example uuid "u1" produces "...?game=dwdb&uuid=u1".
            String url = LoginUrl() + "game=dwdb&uuid=" + uuid;
            task.execute(url);
        }
    }

    //登录
    public void LoginEvent(String game, String AccountID, String AccountName, String LoginTime) {
        // Builds a fresh resultInfo, records login type 2 and the account id on the platform, then
        // waits for Platform.CheckIDCard; a pass stores the age and continues to OnSuccess, a fail
        // reports through OnFailed.
        resultInfo = new WXLoginResultInfo();
        resultInfo.Status = WXLoginResultStatus.Succeed;
        resultInfo.AccountInfo = new WXLoginAccountInfo();
        resultInfo.AccountInfo.LoggedIn = true;
        resultInfo.AccountInfo.Game = game;
        resultInfo.AccountInfo.AccountID = AccountID;
        resultInfo.AccountInfo.AccountName = AccountName;
        resultInfo.AccountInfo.LoginTime = LoginTime;

        // FinishCurrentLogin sets the same type and uid before calling this method.
        Platform.CurLoginType = 2;
        Platform.loginUID = resultInfo.AccountInfo.AccountID;
        Platform.CheckIDCard(new BoolCallBack() {
            @Override
            public void Callback(boolean succeed) {
                if (succeed) {
                    try {
                        // ExtraJson is created only here; BackToGame later adds GameLimit to this
                        // same object.
                        resultInfo.AccountInfo.ExtraJson = new JSONObject();
                        resultInfo.AccountInfo.ExtraJson.put("Age", Platform.age);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OnSuccess();
                } else {
                    OnFailed("身份验证失败");
                }
            }
        }, false, 0);
    }

    /**
     * If the platform reports that ID card data should be reset, opens ResetIDCardActivity with
     * the login type and uid and returns to the game when its callback fires, whatever the result;
     * otherwise returns at once.
     */
    public void OnSuccess() {
        Platform.TryGetIDCard(new BoolCallBack() {
            @Override
            public void Callback(boolean succeed) {
                if (succeed) {
                    Intent i = new Intent(Platform.LoginMainActivity, ResetIDCardActivity.class);
                    // CLEAR_TOP reuses an existing ResetIDCardActivity in the task and closes the
                    // activities above it.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("type", Platform.CurLoginType);
                    i.putExtra("uid", Platform.loginUID);
                    ResetIDCardActivity.platformBase = Platform;
                    Platform.LoginMainActivity.startActivity(i);
                    ResetIDCardActivity.callback = new BoolCallBack() {
                        @Override
                        public void Callback(boolean succeed) {
                            BackToGame();
                        }
                    };
                } else {
                    BackToGame();
                }
            }
        });
    }

    /**
     * Last step of a successful login: adds the platform game limit to ExtraJson, shows the
     * success toast, then hands resultInfo to the login handler.
     */
    void BackToGame() {
        try {
            resultInfo.AccountInfo.ExtraJson.put("GameLimit", Platform.openGameLimit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShowWXLoginResultToast(WXLoginResultStatus.Succeed, "");
        curIWXLoginHandler.CallBack(resultInfo);
    }

    //登录失败
    public void OnFailed(String msg) {
        // Reports a bare Failed result without account info, then shows "登录失败" plus msg. It leaves
        // the dialog open, so callers dismiss it first where one may be showing.
        WXLoginResultInfo wxLoginResultInfo = new WXLoginResultInfo();
        wxLoginResultInfo.Status = WXLoginResultStatus.Failed;
        curIWXLoginHandler.CallBack(wxLoginResultInfo);
        ShowWXLoginResultToast(WXLoginResultStatus.Failed, msg);
    }

    //获取登录url
    public void GetWXLoginUrl() {
        // Requests a login URL for the current UUID and game; with an empty UUID nothing is sent
        // and no handler is called.
        Log.i(TAG, "GetWXLoginUrl: ");
        //UUID
        String uuid = devicesuuid.GetUUID();

        if (!Util.StringIsNullOrEmpty(uuid)) {

            // 异步线程，获取Url
            HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler() {
                @Override
                public void Callback(HttpResponseInfo httpResponseInfo) {
                    if (httpResponseInfo.Status == EHttpResponseStatus.Succeed &&
                            !Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                        try {
                            //解析数据
                            Log.i(TAG, "Callback: Content:" + httpResponseInfo.Content);
                            JSONObject json = Util.StringToJSONObj(httpResponseInfo.Content);
                            JSONObject data = null;
                            if (json.has("data")) data = json.getJSONObject("data");
                            int stauts = json.getInt("stauts");
                            // stauts 1 means data.url holds the address of the QR image or the
                            // login page.
                            if (stauts == 1) {
                                String pictureUrl = data.getString("url");
                                Log.i(TAG, "Callback: pictureUrl:" + pictureUrl);
                                if (logintype == 1) {//二维码登录
                                    // The spinner stays open here; GetPicture closes it once the
                                    // image reply arrives.
                                    GetPicture(pictureUrl);
                                } else {//网页登录
                                    DismissDialog();
                                    GetWebPicture(pictureUrl);
                                }


                            } else {
                                DismissDialog();
                                Log.i(TAG, "Callback: GetWXLoginUrl Fail");
                                WXLoginResultInfo wxLoginResultInfo = new WXLoginResultInfo();
                                // The handler gets GetUlrFail while the toast uses Failed, so the
                                // user sees "登录失败" followed by the reason.
                                wxLoginResultInfo.Status = WXLoginResultStatus.GetUlrFail;
                                curIWXLoginHandler.CallBack(wxLoginResultInfo);
                                ShowWXLoginResultToast(WXLoginResultStatus.Failed, "获取二维码失败(2)");
                            }

                        } catch (JSONException e) {
                            DismissDialog();
                            e.printStackTrace();
                            OnFailed("获取二维码失败(3)");
                        }
                    } else {
                        DismissDialog();
                        WXLoginResultInfo wxLoginResultInfo = new WXLoginResultInfo();
                        wxLoginResultInfo.Status = WXLoginResultStatus.GetUlrFail;
                        curIWXLoginHandler.CallBack(wxLoginResultInfo);
                        ShowWXLoginResultToast(WXLoginResultStatus.Failed, "获取二维码失败(1)");
                    }


                }

            });

            // Example: GameID "12" and uuid "u1" with logintype 1 produce
            // "qr-login?GameID=12&uuid=u1".
            String url = QrUrl() + "GameID=" + Platform.GSDK_GameID + "&uuid=" + uuid;
            task.execute(url);
        }
    }


    //扫码登录表示图片
    public void GetPicture(String url) {
        // Downloads the QR image, decodes it into bitmap and opens WXLoginPictureActivity with it;
        // the spinner closes as soon as any reply arrives.
        Log.i(TAG, "GetPicture: ");
        bitmap = null;
        HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo) {
                DismissDialog();
                if (httpResponseInfo.Status == EHttpResponseStatus.Succeed &&
                        !Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                    try {
                        //解析图片
                        Log.i(TAG, " GetPicture Callback: Content:" + httpResponseInfo.Content);
                        // The image bytes come from OutputStream, while Content was only checked
                        // to be non-empty; any exception while decoding or opening the screen
                        // reports GetPictureFail.
                        byte[] buffer = httpResponseInfo.OutputStream;
                        bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                        Log.i(TAG, "Callback: GetPicture success!!!!");
                        //跳转到微信表示界面
                        Intent i = WXLoginPictureActivity.NewIntent(Platform.LoginMainActivity, bitmap);
                        Platform.LoginMainActivity.startActivity(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                        WXLoginResultInfo wxLoginResultInfo = new WXLoginResultInfo();
                        wxLoginResultInfo.Status = WXLoginResultStatus.GetPictureFail;
                        curIWXLoginHandler.CallBack(wxLoginResultInfo);
                        ShowWXLoginResultToast(WXLoginResultStatus.Failed, "显示二维码失败(2)");
                    }
                } else {
                    WXLoginResultInfo wxLoginResultInfo = new WXLoginResultInfo();
                    wxLoginResultInfo.Status = WXLoginResultStatus.GetPictureFail;
                    curIWXLoginHandler.CallBack(wxLoginResultInfo);
                    ShowWXLoginResultToast(WXLoginResultStatus.Failed, "显示二维码失败\n网络异常");

                }


            }

        });

        task.execute(url);
    }


    //  网页登录
    public void GetWebPicture(String url) {

        // Opens WXLoginWebPictureActivity with the page address; no request is made here.
        Intent i = WXLoginWebPictureActivity.NewIntent(Platform.LoginMainActivity, url);
        Platform.LoginMainActivity.startActivity(i);
    }

    /**
     * Same query as the one in AutoLogin but with a caller-supplied handler, used by each poll.
     */
    private void checkWXLogin(String uuid, IHttpRequestHandler httpRequestHandler) {
        HttpRequestTask task = new HttpRequestTask(httpRequestHandler);
        String url = LoginUrl() + "game=dwdb&uuid=" + uuid;
        task.execute(url);
    }

    /**
     * Saves the poll handler, stops any earlier timer, records the start time, then runs
     * QueryStatusTask every 5000 ms after a first 5000 ms delay.
     */
    public void PollLoginStatus(Context context, IWXLoginHandler iWXLoginHandler) {
        Log.i(TAG, "PollLoginStatus: ");
        curPollHandler = iWXLoginHandler;
        TimerTask queryStatusTask = new QueryStatusTask();
        // cleanPollTimer zeroes StartLoginTime, so the start time has to be recorded after it.
        cleanPollTimer();
        StartLoginTime = System.currentTimeMillis();

        timer = new Timer();
        // At 5000 ms per run and a 120000 ms limit, about 24 queries go out before the timeout
        // fires.
        timer.scheduleAtFixedRate(queryStatusTask, 5000L, 5000L);
    }


    /**
     * With no timer this only zeroes StartLoginTime; zeroing it also disables the timeout check
     * for any reply still in flight.
     */
    public void cleanPollTimer() {
        StartLoginTime = 0;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Stops polling and shows a toast for the raw status, so a timeout still reads "登录超时" before
     * OverTime is mapped to Failed. Succeed replays the account in resultInfo through LoginEvent;
     * other statuses go straight to the login handler.
     */
    public void FinishCurrentLogin(WXLoginResultInfo wxLoginResultInfo) {
        Log.i(TAG, "FinishCurrentLogin: ");
        cleanPollTimer();
        ShowWXLoginResultToast(wxLoginResultInfo.Status, "");
        if (wxLoginResultInfo.Status == WXLoginResultStatus.OverTime) wxLoginResultInfo.Status = WXLoginResultStatus.Failed;
        if (wxLoginResultInfo.Status == WXLoginResultStatus.Succeed) {
            Platform.CurLoginType = 2;
            Platform.loginUID = resultInfo.AccountInfo.AccountID;
            // The arguments are read from resultInfo before LoginEvent replaces it with a new
            // object.
            LoginEvent(resultInfo.AccountInfo.Game, String.valueOf(resultInfo.AccountInfo.AccountID), resultInfo.AccountInfo.AccountName, resultInfo.AccountInfo.LoginTime);
        } else {
            curIWXLoginHandler.CallBack(wxLoginResultInfo);
        }
    }


    // 后台询问是否登陆的timertask，5秒一次
    public class QueryStatusTask extends TimerTask {
        /**
         * Runs on the Timer thread and only sends one query; the reply is handled in the HTTP
         * callback.
         */
        @Override
        public void run() {
            // Reads the uuid field of the factory directly instead of calling GetUUID.
            checkWXLogin(devicesuuid.uuid.toString(), new IHttpRequestHandler() {
                @Override
                public void Callback(HttpResponseInfo httpResponseInfo) {
                    if (httpResponseInfo.Status == EHttpResponseStatus.Succeed &&
                            !Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                        // These defaults make a parse error count as "not logged in yet", so
                        // polling goes on.
                        int stauts = 0;
                        String game = "";
                        int AccountID = 0;
                        String AccountName = "";
                        String LoginTime = "";
                        try {
                            JSONObject json = Util.StringToJSONObj(httpResponseInfo.Content);
                            stauts = json.getInt("stauts");
                            if (stauts == 1) {
                                JSONObject data = json.getJSONObject("data");
                                game = data.getString("game");
                                JSONObject accountInfo = data.getJSONObject("Account");
                                AccountID = accountInfo.getInt("AccountID");
                                AccountName = accountInfo.getString("AccountName");
                                LoginTime = accountInfo.getString("LoginTime");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            stauts = 0;
                        }

                        if (stauts == 1) {
                            // Stopping the timer first prevents further polls and zeroes
                            // StartLoginTime, which skips the timeout check below.
                            cleanPollTimer();

                            // resultInfo is filled in place rather than replaced;
                            // FinishCurrentLogin reads these fields back.
                            resultInfo.Status = WXLoginResultStatus.Succeed;
                            resultInfo.AccountInfo = new WXLoginAccountInfo();
                            resultInfo.AccountInfo.LoggedIn = true;
                            resultInfo.AccountInfo.Game = game;
                            resultInfo.AccountInfo.AccountID = String.valueOf(AccountID);
                            resultInfo.AccountInfo.AccountName = AccountName;
                            resultInfo.AccountInfo.LoginTime = LoginTime;

                            curPollHandler.CallBack(resultInfo);
                        }
                    }

                    // Runs after every reply, failed ones included. Example: a reply 125000 ms
                    // after the start gives elapsed 125000 ≥ 120000, so polling stops and OverTime
                    // is reported.
                    if (StartLoginTime > 0) {
                        long elapsedTime = System.currentTimeMillis() - StartLoginTime;
                        Log.i(TAG, "Callback: elapsedTime:" + elapsedTime);
                        if (elapsedTime >= 2 * 60 * 1000) {
                            Log.i(TAG, "Callback: 登录已超时");
                            cleanPollTimer();
                            WXLoginResultInfo wxLoginResultInfo = new WXLoginResultInfo();
                            wxLoginResultInfo.Status = WXLoginResultStatus.OverTime;
                            curPollHandler.CallBack(wxLoginResultInfo);
                        }
                    }
                }
            });

        }
    }

    // 显示登录结果的Toast
    public void ShowWXLoginResultToast(WXLoginResultStatus status, String errmsg) {
        // errmsg is appended only for statuses other than Succeed, Cancelled and OverTime; Failed
        // with "身份验证失败" shows "登录失败身份验证失败".
        String msg;
        if (status == WXLoginResultStatus.Succeed) {
            msg = "登录成功";
        } else if (status == WXLoginResultStatus.Cancelled) {
            msg = "登录取消";
        } else if (status == WXLoginResultStatus.OverTime) {
            msg = "登录超时";
        } else {
            msg = "登录失败" + errmsg;

        }


        Log.i(TAG, "MainActivity: " + Platform.LoginMainActivity);
        // The toast is attached to Platform.LoginMainActivity, not to MainActivity.
        Toast.makeText(Platform.LoginMainActivity, msg, Toast.LENGTH_LONG).show();
    }


    //微信手机登录
    public void WxPhoneLogin(String code) {
        // Exchanges an authorization code for a uid; stauts 1 logs in through LoginEvent with only
        // the uid and empty game, name and time, while other outcomes just show a message without
        // calling the login handler.
        HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo) {
                if (httpResponseInfo.Status == EHttpResponseStatus.Succeed &&
                        !Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                    try {
                        //解析数据
                        Log.i(TAG, "Callback: Content:" + httpResponseInfo.Content);
                        JSONObject json = Util.StringToJSONObj(httpResponseInfo.Content);
                        int stauts = json.getInt("stauts");
                        if (stauts == 1) {
                            JSONObject data = json.getJSONObject("data");
                            int uid = data.getInt("uid");
                            LoginEvent("", String.valueOf(uid), "", "");

                        } else {
                            ShowMessage("获取帐号信息失败(3)\n状态：" + stauts);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ShowMessage("获取帐号信息失败(2)\n" + httpResponseInfo.Content);
                    }
                } else {
                    ShowMessage("获取帐号信息失败\n网络异常");
                }
            }

        });

        String gameid = Platform.GSDK_GameID;
        // The token is the MD5 of game id, code and the platform sign string joined in that order;
        // game id "12" and code "abc" hash "12abc" followed by the sign.
        String verify = CryptoUtil.MD5(gameid + code + Platform.GSDK_WXLOGIN_SIGN);
        // Placeholders are filled as Code, GameID, Token; WxPhoneUrl already ends in '?'.
        String url = String.format(WxPhoneUrl + "Code=%s&GameID=%s&Token=%s", code, gameid, verify);
        task.execute(url);
    }

    /**
     * Closes the spinner, then shows msg; unlike OnFailed it does not notify any handler.
     */
    public void ShowMessage(String msg) {
        DismissDialog();
        Toast.makeText(Platform.LoginMainActivity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * isShowing makes repeated calls do nothing once closed; dialog is null until a QR login has
     * started.
     */
    public void DismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
