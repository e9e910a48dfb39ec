/*
 * Tests the WeChat login, share and pay paths end to end against the local game server. It covers
 * QR-picture and web-page login, auto login with the remembered device uuid, phone login through
 * WXEntryActivity, uuid change, sharing without WeChat, pay registration, and the failure and
 * time-out results sent to Unity. Each login test starts through GSDKJNI and waits for the screen
 * launched from the game activity. It plays the phone's part by marking a uuid scanned on the
 * server, then reads the outcome from Platform fields, toasts or the result message. Login type
 * and AutoLogin are set per test because they decide which screen comes first.
 */
package com.telnorel.wxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.account.ResetIDCardActivity;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.account.activity.AutoLoginActivity;
import com.telnorel.armorhero.andTV.GameTestBase;
import com.telnorel.server.GameServer;
import com.telnorel.wxsdk.wxapi.WXEntryActivity;
import com.telnorel.wxsdk.wxlogin.DeviceUuidFactory;
import com.telnorel.wxsdk.wxlogin.WXAccountProvider;
import com.telnorel.wxsdk.wxlogin.WXLoginPictureActivity;
import com.telnorel.wxsdk.wxlogin.WXLoginWebPictureActivity;
import com.telnorel.wxsdk.wxpay.WXPay;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class WXTest extends GameTestBase {
    /**
     * The request JSON for a TV QR login and for a phone login, and the Unity method the login
     * result arrives on.
     */
    static final String QR = "{\"isPhone\":false}", PHONE = "{\"isPhone\":true}", RESULT = "OnJavaWXLoginResult";

    /**
     * Runs after each test so that no poll timer left by a login screen keeps querying the server
     * during the next test.
     */
    @After
    public void StopPolling() { WXAccountProvider.instance.cleanPollTimer(); }

    /**
     * Waits for the game activity to start something, then takes that intent off the queue and
     * returns its target class name. It is used for screens the test checks but does not build.
     */
    private String NextName() {
        Await(() -> shadowOf(Game).peekNextStartedActivity() != null);
        return shadowOf(Game).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Waits for a started activity before StartNext builds it, because the login screens are
     * launched after server replies rather than during the GSDKJNI call.
     */
    private <T extends Activity> T Next(Class<T> cls) {
        Await(() -> shadowOf(Game).peekNextStartedActivity() != null);
        return StartNext(Game, cls);
    }

    /**
     * Login type 1 makes the server hand out a QR-picture URL, and AutoLogin off keeps the
     * auto-login screen away, so the first screen is the QR picture.
     */
    private WXLoginPictureActivity StartQr() {
        GameServer.setLoginType(1);
        Platform.AutoLogin = false;
        GSDKJNI.StartWXLoginWithGUI(QR);
        return Next(WXLoginPictureActivity.class);
    }

    private int Status(String message) throws Exception { return new JSONObject(message).getInt("Status"); }

    @Test
    public void qrLoginShowsPictureAndReachesGameAfterScanAndRealName() throws Exception {
        WXLoginPictureActivity pic = StartQr();
        ImageView iv = pic.findViewById(R.id.ivQRCode);
        // The server renders the QR code at 200 pixels square, so this width shows the picture was
        // downloaded and decoded as served.
        assertEquals(200, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
        // Marks the uuid from the last QR URL as scanned, as a phone would, so the next poll gets
        // an account. The returned AccountID is also the uid the real-name record is stored under.
        int id = GameServer.markScanned(GameServer.lastUuid());
        // With a record present under login type 2 for this account, the flow continues to
        // ResetIDCardActivity.
        GameServer.addRealName(2, String.valueOf(id), "110101199001011234", "张三");
        ResetIDCardActivity reset = Next(ResetIDCardActivity.class);
        assertTrue(pic.isFinishing());
        reset.findViewById(com.garreren.gsdk.core.R.id.btnContinue).performClick();
        JSONObject r = new JSONObject(AwaitUnity(RESULT));
        assertEquals(0, r.getInt("Status"));
        assertEquals(String.valueOf(id), r.getString("AccountID"));
        // The server derives the age from the id number, and a lower bound rather than an exact
        // value keeps the check true as time passes; GameLimit 0 is what the server gives for ages
        // of 18 and over.
        assertTrue(r.getInt("Age") >= 35);
        assertEquals(0, r.getInt("GameLimit"));
    }

    @Test
    public void webLoginOpensPageAndLogsInOnScanUpToRealNameCheck() {
        GameServer.setLoginType(2);
        Platform.AutoLogin = false;
        GSDKJNI.StartWXLoginWithGUI(QR);
        WXLoginWebPictureActivity web = Next(WXLoginWebPictureActivity.class);
        String uuid = GameServer.lastUuid();
        // The web screen receives, as its url extra, the page URL the server built from this uuid.
        assertEquals("http://login.example/wx/weblogin?uuid=" + uuid, web.getIntent().getStringExtra("url"));
        int id = GameServer.markScanned(uuid);
        // This account has no real-name record, so the next screen is SetIDCardActivity rather
        // than ResetIDCardActivity as in the QR test.
        assertEquals(SetIDCardActivity.class.getName(), NextName());
        assertTrue(web.isFinishing());
        assertEquals(2, Platform.CurLoginType);
        assertEquals(String.valueOf(id), Platform.loginUID);
    }

    @Test
    public void autoLoginLogsInAfterDelayOrSwitchesToNewQr() {
        Platform.AutoLogin = true;
        // The device uuid is marked scanned before the login starts, so the auto-login screen's
        // delayed login finds an account at once.
        String uuid = new DeviceUuidFactory(Game).GetUUID();
        int id = GameServer.markScanned(uuid);
        GSDKJNI.StartWXLoginWithGUI(QR);
        AutoLoginActivity auto = Next(AutoLoginActivity.class);
        // Advances the main looper two seconds, so the auto-login delay runs out without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(auto.isFinishing());
        assertEquals(String.valueOf(id), Platform.loginUID);
        assertEquals(SetIDCardActivity.class.getName(), NextName());

        GSDKJNI.StartWXLoginWithGUI(QR);
        // Switching login leaves the remembered uuid behind; the QR screen that follows asks for a
        // fresh uuid, which lastUuid shows to be different.
        Next(AutoLoginActivity.class).findViewById(com.garreren.gsdk.core.R.id.btnSwitchLogin).performClick();
        assertEquals(WXLoginPictureActivity.class.getName(), NextName());
        assertNotEquals(uuid, GameServer.lastUuid());
    }

    @Test
    public void phoneLoginSendsAuthAndTakesWeChatsCodeToTheGame() throws Exception {
        // The server keys phone-login accounts as "code:" plus the code WeChat returns. Marking
        // this key fixes the uid that the phone callback will give for wxcode7.
        String uid = String.valueOf(GameServer.markScanned("code:wxcode7"));
        GameServer.addRealName(2, uid, "110101200001011234", "李四");
        // Makes the SDK find a WeChat package with the matching signature, so it sends the auth
        // request instead of stopping.
        InstallWeChat();
        GSDKJNI.StartWXLoginWithGUI(PHONE);
        // The auth request goes out as an intent to WeChat; rebuilding the Req from its extras
        // gives the scope and the state that the reply must echo.
        SendAuth.Req req = new SendAuth.Req(shadowOf(Game).getNextStartedActivity().getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        // Copying the state makes the reply match the pending request;
        // phoneLoginRefusesWrongStateCancelAndDenial shows that a mismatched state is refused.
        resp.state = req.state;
        resp.code = "wxcode7";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        Next(ResetIDCardActivity.class).findViewById(com.garreren.gsdk.core.R.id.btnContinue).performClick();
        assertEquals(uid, new JSONObject(AwaitUnity(RESULT)).getString("AccountID"));
    }

    @Test
    public void phoneLoginRefusesWrongStateCancelAndDenial() {
        // The three responses are a success code with a wrong state, a user cancel (-2) and a
        // denial (-4); each one must end with its own toast and no login.
        String[] toasts = {"登录失败\n102", "取消授权", "拒绝授权"};
        int[] codes = {0, -2, -4};
        for (int i = 0; i < codes.length; i++) {
            GSDKJNI.StartWXLoginWithGUI(PHONE);
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = codes[i];
            // Prefixing the expected state guarantees a mismatch in every case.
            resp.state = "not-" + WXAccountProvider.instance.WX_APP_STATE;
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the three attempts may log in, so the uid stays empty.
        assertEquals("", Platform.loginUID);
    }

    @Test
    public void changeUuidIsRememberedOnDevice() {
        GSDKJNI.ChangeWXLoginAccountUUID();
        // Reads straight from the preference file, so the check covers the value stored on the
        // device.
        String first = Game.getSharedPreferences("UUID_id.xml", 0).getString("UUID_id", null);
        GSDKJNI.ChangeWXLoginAccountUUID();
        String second = Game.getSharedPreferences("UUID_id.xml", 0).getString("UUID_id", null);
        assertNotNull(first);
        assertNotEquals(first, second);
        // A new factory reads back the second value, which shows the change persisted.
        assertEquals(second, new DeviceUuidFactory(Game).GetUUID());
    }

    @Test
    public void shareStopsWithoutWeChatAndIgnoresMalformedJson() {
        GSDKJNI.StartWXShareWithGUI("{\"Invitation_code\":\"AB12\"}");
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // The truncated JSON must be dropped before any toast, so the count stays at the single
        // toast from the first call.
        GSDKJNI.StartWXShareWithGUI("{\"Invitation_code\":");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void wxPayInitRegistersTheAppWithWeChat() throws Exception {
        InstallWeChat();
        // With WeChat present, Init registers the app id by broadcasting to WeChat, and the first
        // recorded broadcast carries it.
        WXPay.Instance().Init(Platform, Platform.PayProviderImpl);
        Intent reg = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", reg.getAction());
        assertEquals("weixin://registerapp?appid=wxarmorhero0tv001", reg.getStringExtra("_mmessage_content"));
    }

    /**
     * Installs a fake WeChat package carrying the signature the SDK compares against. The
     * signature is read by reflection from the SDK's own constant, so the two match.
     */
    private void InstallWeChat() throws Exception {
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(Game.getPackageManager()).installPackage(wechat);
    }

    @Test
    public void loginTypeUrlAndPictureFailuresReachTheGame() throws Exception {
        // Each case gives the server path made to fail, the Status expected in the Unity result,
        // and the toast. Together they fail each step of the QR login in turn: type lookup, QR URL
        // and picture download.
        String[][] cases = {{"/wx/game-logintype", "4", "登录失败获取登录类型失败(1)"},
                {"/wx/qr-login", "2", "登录失败获取二维码失败(1)"}, {"/wx/qr-picture", "3", "登录失败显示二维码失败\n网络异常"}};
        Platform.AutoLogin = false;
        GameServer.setLoginType(1);
        for (String[] c : cases) {
            UnityPlayer.Messages.clear();
            // A 500 on one path breaks only that step; the fixed answer is cleared at the end of
            // the loop, so the next case gets past it.
            GameServer.answer(c[0], 500, "error");
            GSDKJNI.StartWXLoginWithGUI(QR);
            assertEquals(Integer.parseInt(c[1]), Status(AwaitUnity(RESULT)));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            GameServer.answer(c[0], 0, null);
        }
    }

    @Test
    public void pictureScreenEndsOnTimeOutAndBackKey() throws Exception {
        WXLoginPictureActivity pic = StartQr();
        // Moving the start time back three minutes makes the picture screen's next time-out check
        // treat the login as expired, without any waiting.
        WXAccountProvider.instance.StartLoginTime -= 3 * 60 * 1000;
        assertEquals(4, Status(AwaitUnity(RESULT)));
        assertEquals("登录超时", ShadowToast.getTextOfLatestToast());
        assertTrue(pic.isFinishing());

        UnityPlayer.Messages.clear();
        pic = StartQr();
        // Back on the picture screen cancels the login with Status 1 and closes the screen.
        pic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, Status(AwaitUnity(RESULT)));
        assertTrue(pic.isFinishing());
    }
}
