/*
 * Robolectric tests that call GSDKJNI's static entry points against the running game activity from
 * GameTestBase and a local GameServer. Each result is read back from the messages sent to
 * UnityPlayer, through AwaitUnity. The static helpers script user flows: Next waits for and builds
 * the next screen, LogIn and Fill type into forms and press their buttons, and SetRealName also
 * waits for the success dialog. State is shared through static fields on Platform,
 * DangBeiPayActivity and UnityPlayer.Messages, which tests set directly and clear before a second
 * call whose answer they await.
 */
package com.garreren.gsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.garreren.gsdk.core.R;
import com.garreren.gsdk.core.account.ResetIDCardActivity;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.account.StartPrivateActivity;
import com.garreren.gsdk.core.account.activity.TelnorelLoginActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telnorel.account.activity.LoginActivity;
import com.telnorel.armorhero.andTV.GameTestBase;
import com.telnorel.server.GameServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

public class GSDKJNITest extends GameTestBase {
    /**
     * Price 600 in the game's currency; with the exchange rate of 100 the pay screen receives "6",
     * as Pay asserts.
     */
    public static final String PAY = "{\"PropName\":\"金币\",\"PriceInCurrency\":600,\"PropID\":\"p1\",\"UserID\":\"u1\",\"ServerID\":\"1\",\"CallbackExtraInfo\":\"x1\"}";

    /**
     * Builds an 18-character ID number whose eight-digit birth date lies exactly the given number
     * of years before today, so Id(30) yields age 30 in the auth test.
     */
    public static String Id(int years) {
        return "110101" + LocalDate.now().minusYears(years).format(DateTimeFormatter.BASIC_ISO_DATE) + "1234";
    }

    /** Waits until `from` has started an activity of this class, then builds it. */
    public static <T extends Activity> T Next(Activity from, Class<T> cls) {
        // Peeking leaves the intent queued, so StartNext can still take it once the match is seen.
        Await(() -> shadowOf(from).peekNextStartedActivity() != null
                && cls.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return StartNext(from, cls);
    }

    /** The Telnorel account login screen the game opened, filled in and sent as a user would. */
    public static void LogIn(Activity game, String username, String password) {
        LoginActivity login = Next(game, LoginActivity.class);
        ((EditText) login.findViewById(com.telnorel.account.R.id.etUsername)).setText(username);
        ((EditText) login.findViewById(com.telnorel.account.R.id.etPassword)).setText(password);
        login.findViewById(com.telnorel.account.R.id.btnLogin).performClick();
    }

    /**
     * Types both fields and submits without waiting for the server's answer.
     */
    public static void Fill(Activity a, String idcard, String name) {
        ((EditText) a.findViewById(R.id.etIDCard)).setText(idcard);
        ((EditText) a.findViewById(R.id.etIDName)).setText(name);
        a.findViewById(R.id.btnSetIDCard).performClick();
    }

    /** Enters an ID card the server accepts and confirms its "身份证认证成功". */
    public static void SetRealName(Activity a, String idcard, String name) {
        Fill(a, idcard, name);
        Await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals("身份证认证成功"));
        // Pressing the neutral button closes the dialog as a user would, letting the flow go on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    }

    /**
     * Each call makes a new order, so the pay screen must carry the server's latest order id and
     * the converted price.
     */
    private JSONObject Pay() throws Exception {
        UnityPlayer.Messages.clear();
        GSDKJNI.StartPayWithGUI(PAY, "");
        DangBeiPayActivity db = Next(Game, DangBeiPayActivity.class);
        assertEquals(GameServer.lastOrderId(), db.getIntent().getStringExtra("order"));
        assertEquals("6", db.getIntent().getStringExtra("Pprice"));
        // Hands the pay screen's result code and intent back to the game as its activity result,
        // as if that screen had returned.
        shadowOf(Game).receiveResult(db.getIntent(), shadowOf(db).getResultCode(), shadowOf(db).getResultIntent());
        return new JSONObject(AwaitUnity("OnJavaPayResult"));
    }

    @Test
    public void appInfoSetKeepsWhatTheGameLeavesOut() throws Exception {
        // The empty pay key and the invalid second call both leave the defaults in place, and keys
        // the game never sent keep their values.
        GSDKJNI.SetGSDKAppInfoJson("{\"GSDK_GameName\":\"armorhero2\",\"GSDK_PayKey\":\"\"}");
        GSDKJNI.SetGSDKAppInfoJson("not json");
        JSONObject info = new JSONObject(GSDKJNI.GetGSDKAppInfoJson());
        assertEquals("armorhero2", info.getString("GSDK_GameName"));
        assertEquals("armorhero-pay-key", info.getString("GSDK_PayKey"));
        assertEquals("g20", info.getString("GSDK_GameID"));
        assertEquals("dangbei", info.getString("GSDK_PlatformID"));
    }

    @Test
    public void deviceInfoAndExchange() throws Exception {
        // The device-info API reports unavailable, yet GetDeivceInfo still answers with Status 1.
        assertFalse(GSDKJNI.APIAvailableGetDeviceInfo());
        assertEquals(1, new JSONObject(GSDKJNI.GetDeivceInfo()).getInt("Status"));
        assertEquals(100f, GSDKJNI.GetExchangeRate(), 0);
        assertEquals("Currency", GSDKJNI.GetExchangeName());
    }

    @Test
    public void payGoesToDangBeiAndBack() throws Exception {
        Platform.beforepayCheck = false;
        JSONObject unpaid = Pay();
        // While DangBeiPayActivity.Paid is false the result is Status 1; after it is set, a second
        // order comes back with Status 0.
        assertEquals(1, unpaid.getInt("Status"));
        assertEquals(GameServer.lastOrderId(), unpaid.getString("OrderIDStr"));
        DangBeiPayActivity.Paid = true;
        JSONObject paid = Pay();
        assertEquals(0, paid.getInt("Status"));
        assertEquals(GameServer.lastOrderId(), paid.getString("OrderIDStr"));
    }

    @Test
    public void checkAuthKnownUserAndUnknownUserWhoEntersIt() throws Exception {
        // Login type 1 with uid 501 matches the real name registered for type 1, so the result and
        // age 30 arrive without any screen.
        Platform.CurLoginType = 1;
        Platform.loginUID = "501";
        GameServer.addRealName(1, "501", Id(30), "张三");
        GSDKJNI.StartCheckAuth();
        assertEquals("true", AwaitUnity("OnJavaAuthResult"));
        assertEquals(30, Platform.age);

        UnityPlayer.Messages.clear();
        // Uid 502 has no record, so the ID-card screen opens and the entered number sets both age
        // 20 and Platform.IDcard.
        Platform.loginUID = "502";
        GSDKJNI.StartCheckAuth();
        SetRealName(Next(Game, SetIDCardActivity.class), Id(20), "李四");
        assertEquals("true", AwaitUnity("OnJavaAuthResult"));
        assertEquals(20, Platform.age);
        assertEquals(Id(20), Platform.IDcard);
    }

    @Test
    public void telnorelLoginByPhoneAccount() throws Exception {
        // The account gets a real name first, so after login only the continue button on the
        // ID-card reset screen is needed.
        long uid = GameServer.addUser("player01", "secret01");
        GameServer.addRealName(1, String.valueOf(uid), Id(30), "张三");
        GSDKJNI.StartTelnorelLoginWithGUI("{\"isPhone\":false}");
        TelnorelLoginActivity choice = Next(Game, TelnorelLoginActivity.class);
        // its own intent, which singleTop hands back to it
        assertEquals(TelnorelLoginActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        choice.findViewById(R.id.btnPhoneLogin).performClick();
        // The login screen is started from the game activity, not from the choice screen, so Next
        // watches Game.
        LogIn(Game, "player01", "secret01");
        Next(Game, ResetIDCardActivity.class).findViewById(R.id.btnContinue).performClick();
        JSONObject result = new JSONObject(AwaitUnity("OnJavaTelnorelLoginResult"));
        assertEquals(0, result.getInt("Status"));
        assertEquals(1, result.getInt("LoginType"));
        assertEquals(String.valueOf(uid), new JSONObject(result.getString("AccountInfo")).getString("UID"));
        // By the time the login result arrives, the choice screen is finishing.
        assertTrue(choice.isFinishing());
    }

    // The order's id reaches the game when the order is made; checking it answers unpaid, then paid once the server has it paid.
    @Test
    public void returnCheckOrderThenCheckOrder() throws Exception {
        Platform.beforepayCheck = false;
        GSDKJNI.SetReturnCheckOrder();
        Pay();
        String order = AwaitUnity("OnJavaReturnCheckOrder");
        assertEquals(GameServer.lastOrderId(), order);
        // The callback is cleared once the id has arrived, so the two checks below run without it.
        Platform.ReturnCheckOrderCallBack = null;
        GSDKJNI.StartCheckOrder(order);
        JSONObject unpaid = new JSONObject(AwaitUnity("OnJavaCheckOrderResult"));
        // Status 1 is unpaid and 0 paid, and the answer echoes the order id under Order.
        assertEquals(1, unpaid.getInt("Status"));
        assertEquals(order, unpaid.getString("Order"));
        UnityPlayer.Messages.clear();
        GameServer.markOrderPaid(order);
        GSDKJNI.StartCheckOrder(order);
        assertEquals(0, new JSONObject(AwaitUnity("OnJavaCheckOrderResult")).getInt("Status"));
    }

    @Test
    public void settingsAndAvailability() {
        // Fixed capabilities for this build: platform accounts and order checks are on, two-step
        // pay confirmation and registration GUI are off.
        assertTrue(GSDKJNI.SupportPlatformAccount());
        assertEquals("TelnorelAccountProvider", GSDKJNI.GetAccountProviderName());
        assertTrue(GSDKJNI.GetIsOpenCheckOrder());
        assertFalse(GSDKJNI.GetIsPayTwoConfirmation());
        assertTrue(GSDKJNI.GuiAvailableRestorePass());
        assertFalse(GSDKJNI.GuiAvailableRegist());
        assertFalse(GSDKJNI.hasPlatformExitGame());
        // With no platform exit available the call still answers, with the string false.
        GSDKJNI.platformExitGame();
        assertEquals("false", AwaitUnity("OnJavaReturnPlatformExitGame"));
    }

    @Test
    public void relaunchRestartAndExit() {
        GSDKJNI.RelaunchGame();
        // Relaunch opens the start screen with FLAG_ACTIVITY_CLEAR_TOP and keeps the game running;
        // restart opens it too and finishes the game.
        Intent relaunch = shadowOf(Game).getNextStartedActivity();
        assertEquals(StartPrivateActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(Game.isFinishing());
        GSDKJNI.StartRestartApp();
        assertEquals(StartPrivateActivity.class.getName(), shadowOf(Game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Game.isFinishing());
    }

    @Test
    public void loadWithoutSavedDataAnswersFalse() throws Exception {
        // With nothing saved, loading answers Status false rather than failing.
        GSDKJNI.StartLoadData(9090);
        assertFalse(new JSONObject(AwaitUnity("OnJavaLoadDataResult")).getBoolean("Status"));
    }

    @Test
    public void reportRoleInfo() {
        GSDKJNI.ReportRoleInfo("{\"ServerID\":3,\"CharacterID\":\"c9\"}");
        assertEquals("true", AwaitUnity("OnJavaReportRoleInfoResult"));
        // A valid report stores ServerID as the number 3 and CharacterID in the account info.
        assertEquals(3, Platform.AccountProvider.GetAccountInfo().ServerID);
        assertEquals("c9", Platform.AccountProvider.GetAccountInfo().CharacterID);
        UnityPlayer.Messages.clear();
        // Truncated JSON is answered with false.
        GSDKJNI.ReportRoleInfo("{ServerID");
        assertEquals("false", AwaitUnity("OnJavaReportRoleInfoResult"));
    }

    @Test
    public void createQrPngWritesADecodablePng() throws Exception {
        // The PNG is read back from the game's files directory and decoded with ZXing to the same
        // text; an unwritable directory gives false.
        assertTrue(Platform.CreateQrPng("http://realname.example/qr?uid=7", 240, 240, "", "qr.png"));
        BufferedImage img = ImageIO.read(new File(Game.getFilesDir(), "qr.png"));
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), px)));
        assertEquals("http://realname.example/qr?uid=7", new QRCodeReader().decode(bits).getText());
        assertFalse(Platform.CreateQrPng("x", 100, 100, "/nonexistent/dir", "qr.png"));
    }
}
