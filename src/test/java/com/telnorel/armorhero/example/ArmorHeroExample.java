/*
 * Drives the whole login path the way the Unity side would and prints what the Java layer sends
 * back. It starts the local game server with one account and a real-name record, then clicks
 * through the consent screen into the game activity and queries app info through GSDKJNI. After
 * that it opens the login screen, enters the credentials, confirms the real-name screen and waits
 * for the login result message. Every screen after the consent screen is built with StartNext from
 * the activity that launched it, so the steps must run in this order.
 */
package com.telnorel.armorhero.example;

import static com.telnorel.armorhero.andTV.GameTestBase.AwaitUnity;
import static com.telnorel.armorhero.andTV.GameTestBase.StartNext;

import android.widget.EditText;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.account.ResetIDCardActivity;
import com.garreren.gsdk.core.account.StartPrivateActivity;
import com.telnorel.account.activity.LoginActivity;
import com.telnorel.armorhero.andTV.AndGameActivity;
import com.telnorel.server.GameServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example (README): does Unity's part. Starts the app from the launcher with the game-server stand-in running,
 * calls GSDKJNI as the Unity scripts do, a user logs in, and prints what comes back through UnitySendMessage.
 * Run: mvn test -Dtest=ArmorHeroExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ArmorHeroExample {

    @Test
    public void run() {
        GameServer server = GameServer.start();
        long uid = GameServer.addUser("player1", "secret1");
        // The record is stored under login type 1 and the uid just returned, so the login below
        // finds an existing record, and the screen that follows is ResetIDCardActivity.
        GameServer.addRealName(1, String.valueOf(uid), "110101199001011237", "张三");

        StartPrivateActivity consent = Robolectric.buildActivity(StartPrivateActivity.class).setup().get();
        consent.findViewById(com.garreren.gsdk.core.R.id.btnContinue).performClick();
        AndGameActivity game = StartNext(consent, AndGameActivity.class);

        System.out.println("GetGSDKAppInfoJson() = " + GSDKJNI.GetGSDKAppInfoJson());
        System.out.println("GetExchangeName() = " + GSDKJNI.GetExchangeName() + ", GetExchangeRate() = " + GSDKJNI.GetExchangeRate());
        System.out.println("GetDeivceInfo() = " + GSDKJNI.GetDeivceInfo());

        GSDKJNI.StartLoginWithGUI();
        LoginActivity login = StartNext(game, LoginActivity.class);
        ((EditText) login.findViewById(com.telnorel.account.R.id.etUsername)).setText("player1");
        ((EditText) login.findViewById(com.telnorel.account.R.id.etPassword)).setText("secret1");
        login.findViewById(com.telnorel.account.R.id.btnLogin).performClick();
        // The next screen is launched only after the login request completes, so this polls until
        // the game activity has one queued before StartNext builds it.
        com.telnorel.armorhero.andTV.GameTestBase.Await(() -> org.robolectric.Shadows.shadowOf(game).peekNextStartedActivity() != null);
        ResetIDCardActivity reset = StartNext(game, ResetIDCardActivity.class);
        reset.findViewById(com.garreren.gsdk.core.R.id.btnContinue).performClick();
        AwaitUnity("OnJavaLoginResult");

        // Each recorded message is an array of object name, method and payload, printed in the
        // order sent.
        for (String[] m : UnityPlayer.Messages) {
            System.out.println("UnitySendMessage(" + m[0] + ", " + m[1] + ", " + m[2] + ")");
        }
        // Stopping the server also puts back the proxy properties that start() replaced.
        server.stop();
    }
}
