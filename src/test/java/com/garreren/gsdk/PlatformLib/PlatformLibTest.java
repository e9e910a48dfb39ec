/*
 * Tests the PlatformLib pay, account-verify and main-upgrade classes directly, without going
 * through GSDKJNI. Each call's callback is turned into a return value by Result from GameTestBase.
 * Sent reads back the newest request GameServer recorded for a given prefix, which is stored
 * without its scheme. Tests force odd server answers with GameServer.answer and reset them with
 * status 0 and null right after the call, so the override is gone before any assertion can fail.
 */
package com.garreren.gsdk.PlatformLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garreren.gsdk.PlatformLib.account.AccountProviderBase;
import com.garreren.gsdk.PlatformLib.account.bind.IBindHandler;
import com.garreren.gsdk.PlatformLib.account.changePass.IChangePassHandler;
import com.garreren.gsdk.PlatformLib.account.login.ILoginHandler;
import com.garreren.gsdk.PlatformLib.account.regist.IRegistHandler;
import com.garreren.gsdk.PlatformLib.account.restorePass.IRestorePassHandler;
import com.garreren.gsdk.PlatformLib.account.verifyAccount.EVerifyAccountStatus;
import com.garreren.gsdk.PlatformLib.account.verifyAccount.VerifyAccountInfo;
import com.garreren.gsdk.PlatformLib.mainUpgrade.DownloadView;
import com.garreren.gsdk.PlatformLib.mainUpgrade.EMainUpgradeStatus;
import com.garreren.gsdk.PlatformLib.mainUpgrade.MainUpgradeBase;
import com.garreren.gsdk.PlatformLib.mainUpgrade.MainUpgradeInfo;
import com.garreren.gsdk.PlatformLib.mainUpgrade.MainUpgradeResultInfo;
import com.garreren.gsdk.PlatformLib.pay.PayInfo;
import com.garreren.gsdk.PlatformLib.pay.PayProviderBase;
import com.garreren.gsdk.PlatformLib.pay.checkOrder.CheckOrderResultInfo;
import com.garreren.gsdk.PlatformLib.pay.checkOrder.ECheckOrderResultStatus;
import com.garreren.gsdk.PlatformLib.pay.getOrder.EGetOrderStatus;
import com.garreren.gsdk.PlatformLib.pay.getOrder.GetOrderInfo;
import com.garreren.gsdk.core.PlatformConsts;
import com.telnorel.armorhero.andTV.GameTestBase;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.server.GameServer;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

public class PlatformLibTest extends GameTestBase {

    /**
     * Minimal pay provider: only the exchange name and rate are supplied, everything else comes
     * from PayProviderBase.
     */
    static class Pay extends PayProviderBase {
        Pay() { super(com.garreren.platformWrap.Platform.Instance()); }
        public String GetExchangeName() { return "钻石"; }
        public float GetExchangeRate() { return 10; }
    }

    /**
     * Every GUI path reports unavailable and does nothing, so only the inherited non-GUI verify
     * call is exercised.
     */
    static class Account extends AccountProviderBase {
        Account() { super(com.garreren.platformWrap.Platform.Instance()); }
        public void Initialize() { }
        public boolean GuiAvailableRestorePass() { return false; }
        public void StartRestorePassWithGUI(IRestorePassHandler h) { }
        public boolean GuiAvailableChangePass() { return false; }
        public void StartChangePassWithGUI(IChangePassHandler h) { }
        public boolean GuiAvailableRegist() { return false; }
        public void StartRegistWithGUI(IRegistHandler h) { }
        public boolean GuiAvailableLogin() { return false; }
        public void StartLoginWithGUI(ILoginHandler h) { }
        public boolean GuiAvailableBind() { return false; }
        public void StartBindWithGUI(IBindHandler h) { }
    }

    /**
     * Scans from newest to oldest and returns "" when nothing matches, which makes the caller's
     * startsWith or equals fail.
     */
    private static String Sent(String prefix) {
        List<String> all = GameServer.requests();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).startsWith(prefix)) return all.get(i);
        return "";
    }

    /**
     * Each wrapper starts one async call and returns whatever its callback delivers through
     * Result.
     */
    private GetOrderInfo Order(Pay pay, PayInfo info) { return Result(cb -> pay.StartGetOrder(info, null, cb::accept)); }
    private CheckOrderResultInfo Check(Pay pay, String id) { return Result(cb -> pay.StartCheckOrder(id, cb::accept)); }
    private VerifyAccountInfo Verify(Account a, long uid, String session) { return Result(cb -> a.StartVerifyAccount_HYSG(String.valueOf(uid), session, cb::accept)); }
    private MainUpgradeResultInfo Upgrade(MainUpgradeBase u) { return Result(cb -> u.StartMainUpgradeCheck(new MainUpgradeInfo(), cb::accept)); }

    @Test // URL params (ALITV: uid=1), missing URL/key: InternalError, status != 1: ServerError
    public void getOrder() throws Exception {
        Pay pay = new Pay();
        pay.Initialize();
        PayInfo info = new PayInfo();
        info.PropID = "gem60"; info.PriceInCurrency = 600; info.UserID = "c7"; info.UserAccount = "acc7"; info.ServerID = "s1";
        info.ExtraJson = new JSONObject().put("role", "r 1");
        // A missing URL and then a missing key both give InternalError; with the key set, the same
        // info succeeds.
        assertEquals(EGetOrderStatus.InternalError, Order(pay, info).Status);
        pay.GetOrderURL = "http://api.example/pay/getorder";
        assertEquals(EGetOrderStatus.InternalError, Order(pay, info).Status);
        pay.GetOrderKey = "armorhero-pay-key";

        GetOrderInfo ok = Order(pay, info);
        assertEquals(EGetOrderStatus.Succeed, ok.Status);
        assertEquals(GameServer.lastOrderId(), ok.Order);
        assertEquals(EGetOrderStatus.Succeed.getValue(), new JSONObject(ok.toString()).getInt("Status"));
        // Worked query: PropID gem60, UserID c7, UserAccount acc7, ServerID s1 and price 600 map
        // to pid, cid, uid, sid and money, unconverted, with paytype 19, after a leading ?&.
        assertTrue(Sent("api.example/pay/getorder").startsWith("api.example/pay/getorder?&pid=gem60&cid=c7&uid=acc7&sid=s1&money=600&paytype=19&t="));
        // privateData is the URL-encoded ExtraJson, so the space in r 1 is sent as a plus sign.
        assertTrue(Sent("api.example/pay/getorder").endsWith("&privateData=" + URLEncoder.encode("{\"role\":\"r 1\"}", "UTF-8")));

        String channel = Platform.GSDK_Channel_ID;
        // On the ALITV channel uid is sent as 1 instead of the account and paytype becomes 1; the
        // finally block restores the channel for later tests.
        Platform.GSDK_Channel_ID = PlatformConsts.CHANNEL_ID_STR_ALITV;
        try {
            assertEquals(EGetOrderStatus.Succeed, Order(pay, info).Status);
            assertTrue(Sent("api.example/pay/getorder").contains("&cid=c7&uid=1&sid=s1&money=600&paytype=1&"));
        } finally {
            Platform.GSDK_Channel_ID = channel;
        }

        GameServer.answer("/pay/getorder", 200, "{\"status\":-3,\"msg\":\"x\"}");
        GetOrderInfo bad = Order(pay, info);
        GameServer.answer("/pay/getorder", 0, null);
        // A 200 reply with status -3 is a ServerError carrying -3, and a JSON array instead of an
        // object is a JSONError.
        assertEquals(EGetOrderStatus.ServerError, bad.Status);
        assertEquals(-3, bad.InternalErrorCode);
        GameServer.answer("/pay/getorder", 200, "[]");
        GetOrderInfo notAnObject = Order(pay, info);
        GameServer.answer("/pay/getorder", 0, null);
        assertEquals(EGetOrderStatus.JSONError, notAnObject.Status);
    }

    @Test // settings from the manifest; paid / unpaid / JSON error (also for JSON that is no object)
    public void checkOrder() {
        Pay pay = new Pay();
        pay.Initialize();
        // Only this id is marked paid, so the next id shows the unpaid answer.
        GameServer.markOrderPaid("30000001");
        assertEquals(ECheckOrderResultStatus.Paid, Check(pay, "30000001").Status);
        assertEquals(ECheckOrderResultStatus.Unpaid, Check(pay, "30000002").Status);
        GameServer.answer("/pay/checkorder", 200, "{\"status\":");
        CheckOrderResultInfo broken = Check(pay, "30000001");
        GameServer.answer("/pay/checkorder", 0, null);
        assertEquals(ECheckOrderResultStatus.JsonError, broken.Status);
        GameServer.answer("/pay/checkorder", 200, "[]");
        broken = Check(pay, "30000001");
        GameServer.answer("/pay/checkorder", 0, null);
        assertEquals(ECheckOrderResultStatus.JsonError, broken.Status);
    }

    @Test // status 1: token and ServerTime; else PHPError; an error page: JSONError (https to the verify host reaches the stand-in as http, other https as usual)
    public void verifyHYSG() throws Exception {
        MapHttpsToStandIn();
        long uid = GameServer.addUser("hysg01", "secret1");
        String session = GameServer.session(uid);
        Account account = new Account();
        VerifyAccountInfo ok = Verify(account, uid, session);
        assertEquals(EVerifyAccountStatus.Succeed, ok.Status);
        // The token is the MD5 of uid and session joined as text; uid 5 with session abc would
        // hash 5abc.
        assertEquals(CryptoUtil.MD5(uid + session), ok.Token);
        // ServerTime is in seconds and must lie within a minute of the local clock.
        assertTrue(Math.abs(ok.ExtraJson.getLong("ServerTime") - System.currentTimeMillis() / 1000) < 60);
        assertEquals("verify.example/account/verifyuser/andtv?uid=" + uid + "&session=" + session, Sent("verify.example"));

        VerifyAccountInfo bad = Verify(account, uid, "wrong");
        // A wrong session is a PHPError with internal code -1.
        assertEquals(EVerifyAccountStatus.PHPError, bad.Status);
        assertEquals(-1, bad.InternalErrorCode);

        GameServer.answer("/account/verifyuser/andtv", 200, "<html>error</html>");
        VerifyAccountInfo page = Verify(account, uid, session);
        GameServer.answer("/account/verifyuser/andtv", 0, null);
        // An HTML page in place of JSON is a JSONError.
        assertEquals(EVerifyAccountStatus.JSONError, page.Status);
    }

    @Test // no newer version; newer: Succeed, the package is downloaded and its install started; DownloadView.Start downloads it too
    public void mainUpgradeCheck() throws Exception {
        MainUpgradeBase upgrade = new MainUpgradeBase();
        upgrade.Initialize(Platform);
        GameServer.setUpgrade(Platform.Package_VersionCode, new byte[]{1, 2, 3});
        // Same version code as installed gives NoNewVersion; the check query starts with gid g20
        // and cid 19.
        assertEquals(EMainUpgradeStatus.NoNewVersion, Upgrade(upgrade).Status);
        assertTrue(Sent("upgrade-api.example").startsWith("upgrade-api.example/api/getupgradeconfig?gid=g20&cid=19&"));

        GameServer.setUpgrade(Platform.Package_VersionCode + 1, new byte[]{1, 2, 3});
        assertEquals(EMainUpgradeStatus.Succeed, Upgrade(upgrade).Status);
        // A started activity shows the install of the downloaded package was launched.
        Await(() -> org.robolectric.Shadows.shadowOf(Game).getNextStartedActivity() != null);
        assertEquals("api.example/download/upgrade.apk", Sent("api.example/download"));
        File apk = new File(Game.getFilesDir(), MainUpgradeBase.LocalRelaPath);
        // Deleted first so that apk.exists below proves DownloadView wrote it again.
        apk.delete();
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final.
        boolean[] done = {false};
        DownloadView view = new DownloadView(Game, () -> done[0] = true);
        // remoteUrl is private, so the download address is set through reflection.
        Field remoteUrl = DownloadView.class.getDeclaredField("remoteUrl");
        remoteUrl.setAccessible(true);
        remoteUrl.set(view, "http://api.example/download/upgrade.apk");
        view.Start();
        Await(() -> done[0]);
        assertTrue(apk.exists());
    }
}
