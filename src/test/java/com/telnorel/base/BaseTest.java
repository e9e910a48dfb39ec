/*
 * Exercises the base module against the local game server, through GameTestBase's Game activity
 * and Platform. It covers how the HTTP request task reports success, HTTP errors and refused
 * connections, the agreement and privacy pages, the WeChat web login screen, and the main-version
 * upgrade check with its download and install intent. Two helpers hide the asynchronous parts: Get
 * waits for the task's callback, and Upgrade clears the recorded Unity messages and then waits for
 * the upgrade result.
 */
package com.telnorel.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garreren.gsdk.GSDKJNI;
import com.telnorel.armorhero.andTV.GameTestBase;
import com.telnorel.base.activity.AgreementActivity;
import com.telnorel.base.activity.PrivateLawActivity;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.server.GameServer;
import com.telnorel.wxsdk.wxlogin.WXAccountProvider;
import com.telnorel.wxsdk.wxlogin.WXLoginWebPictureActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BaseTest extends GameTestBase {

    /**
     * Runs one HttpRequestTask and waits until its callback has stored a result; the one-slot
     * array is what lets the lambda write it. With fromWorker set, the task is created and
     * executed on a new thread that is joined before waiting, and the callback is still awaited
     * afterwards.
     */
    private static HttpResponseInfo Get(String url, boolean fromWorker) throws Exception {
        HttpResponseInfo[] r = new HttpResponseInfo[1];
        Runnable start = () -> new HttpRequestTask(info -> r[0] = info).execute(url);
        if (fromWorker) {
            Thread t = new Thread(start);
            t.start();
            t.join();
        } else start.run();
        Await(() -> r[0] != null);
        return r[0];
    }

    @Test // 200 text and bytes (executed from a worker thread, as PhoneCodeActivity does), 404, connection refused
    public void httpRequestTaskMapsStatuses() throws Exception {
        GameServer.answer("/t46/text", 200, "协议 ok");
        HttpResponseInfo ok = Get("http://api.example/t46/text", true);
        // Drops the fixed answer right after the request, so it cannot leak into later requests or
        // tests; the result has already been captured.
        GameServer.answer("/t46/text", 0, null);
        assertEquals(EHttpResponseStatus.Succeed, ok.Status);
        assertEquals("协议 ok", ok.Content);
        assertArrayEquals("协议 ok".getBytes(StandardCharsets.UTF_8), ok.OutputStream);

        HttpResponseInfo missing = Get("http://api.example/t46/none", false);
        assertEquals(EHttpResponseStatus.HttpError, missing.Status);
        assertEquals(404, missing.InternalErrorCode);

        // Binds a free port and closes it at once, then points the proxy there. The next request
        // finds nothing listening and must fail with a connect error, and the finally block
        // restores the server's port.
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        }
        try {
            HttpResponseInfo refused = Get("http://api.example/t46/text", false);
            assertEquals(EHttpResponseStatus.Failed, refused.Status);
            assertTrue(refused.InternalErrorMsg.contains("Connect"));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /**
     * Checks three things: that the screen's WebView loaded the named page from the app's assets,
     * that the asset really holds the expected title, and that the back button finishes the
     * screen.
     */
    private static void AssertPageAndBack(Activity screen, String page, String title) throws Exception {
        WebView web = screen.findViewById(R.id.webView);
        assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
        assertTrue(new String(screen.getAssets().open(page).readAllBytes(), StandardCharsets.UTF_8).contains(title));
        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void agreementAndPrivateLawOpenAndClose() throws Exception {
        GSDKJNI.ShowAgreement();
        AssertPageAndBack(StartNext(Game, AgreementActivity.class), "agreement.html", "用户协议");
        GSDKJNI.ShowPrivateLaw();
        AssertPageAndBack(StartNext(Game, PrivateLawActivity.class), "private_law.html", "隐私政策");
    }

    @Test
    public void wxWebLoginScreenShowsUrl() {
        String url = "http://login.example/wx/weblogin?uuid=t46";
        WXLoginWebPictureActivity screen = Robolectric.buildActivity(WXLoginWebPictureActivity.class,
                WXLoginWebPictureActivity.NewIntent(Game, url)).setup().get();
        // Stops the provider's poll timer when a provider exists, so it does not keep running
        // after this test.
        if (WXAccountProvider.instance != null) WXAccountProvider.instance.cleanPollTimer();
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Clears earlier Unity messages so the awaited result belongs to this call. It then asks for
     * an upgrade with an empty channel and version code 0, and returns the Status field of the
     * result.
     */
    private int Upgrade() throws Exception {
        UnityPlayer.Messages.clear();
        GSDKJNI.StartMainVerUpgrade("{\"ChannelName\":\"\",\"CurVersionCode\":0}");
        return new JSONObject(AwaitUnity("OnJavaMainUpgradeResult")).getInt("Status");
    }

    @Test // NoNewVersion(3), newer: download + install intent, Succeed(0), server error: ServerError(8)
    public void mainVerUpgrade() throws Exception {
        byte[] apk = "t46 upgrade package".getBytes(StandardCharsets.UTF_8);
        GameServer.setUpgrade(Platform.Package_VersionCode, apk);
        // The server's version equals Platform.Package_VersionCode here, so nothing is newer than
        // what is installed.
        assertEquals(3, Upgrade());

        GameServer.setUpgrade(Platform.Package_VersionCode + 1, apk);
        assertEquals(0, Upgrade());
        Intent[] install = new Intent[1];
        // The install intent is started only after the download finishes, so this polls until one
        // is queued; getNextStartedActivity also removes it from the queue.
        Await(() -> (install[0] = shadowOf(Game).getNextStartedActivity()) != null);
        File file = new File(Game.getFilesDir(), "upgrade.apk");
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(file.getAbsolutePath(), install[0].getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        // A fixed 500 for the config path makes the check fail. The finally block removes it so
        // other tests get the normal config again.
        GameServer.answer("/api/getupgradeconfig", 500, "x");
        try {
            assertEquals(8, Upgrade());
        } finally {
            GameServer.answer("/api/getupgradeconfig", 0, null);
        }
    }
}
