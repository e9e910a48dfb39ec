package com.telnorel.armorhero.andTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.garreren.platformWrap.Platform;
import com.telnorel.server.GameServer;
import com.unity3d.player.UnityPlayer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** The game as the tests drive it: the game-server stand-in running, the game's main activity started (Unity's part). */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected static GameServer Server;
    protected AndGameActivity Game;
    protected Platform Platform;

    @BeforeClass
    public static void StartServer() {
        // One server per test class, shared by its tests.
        Server = GameServer.start();
    }

    @AfterClass
    public static void StopServer() {
        Server.stop();
    }

    @Before
    public void StartGame() {
        // Messages and Paid are static and survive between tests, so each test resets them.
        UnityPlayer.Messages.clear();
        DangBeiPayActivity.Paid = false;
        Game = Robolectric.buildActivity(AndGameActivity.class).setup().get();
        // Platform is a shared instance, so the login fields are reset for each test.
        Platform = com.garreren.platformWrap.Platform.Instance();
        Platform.CurLoginType = 0;
        Platform.loginUID = "";
        Platform.age = 0;
    }

    /** Runs the main looper until the condition holds (background HTTP answers arrive on it). */
    public static void Await(BooleanSupplier condition) {
        // Fails after 15 s. Each pass runs queued main-looper tasks, then sleeps 10 ms to let
        // background threads move on.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts a call with a callback and waits for the one result it answers. */
    @SuppressWarnings("unchecked")
    public static <T> T Result(Consumer<Consumer<T>> start) {
        // A callback that answers null never ends the wait and times out.
        Object[] r = new Object[1];
        start.accept(x -> r[0] = x);
        Await(() -> r[0] != null);
        return (T) r[0];
    }

    /** https to the verify host reaches the stand-in as http; other https as usual. */
    private static boolean HttpsMapped;

    public static void MapHttpsToStandIn() throws IOException {
        if (HttpsMapped) return;
        // Built before the factory is installed, so it keeps the default https handler.
        // URL(context, spec) reuses that handler for other https hosts, which avoids looping back
        // into the factory.
        URL probe = new URL("https://probe.example/");
        URL.setURLStreamHandlerFactory(p -> !p.equals("https") ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL u) throws IOException {
                // The verify host keeps its host, port and file but is opened over http.
                return u.getHost().equals("verify.example") ? new URL("http", u.getHost(), u.getPort(), u.getFile()).openConnection()
                        : new URL(probe, u.toExternalForm()).openConnection();
            }
        });
        HttpsMapped = true;
    }

    /** The message the game got through UnitySendMessage for this method, waiting for it. */
    public static String AwaitUnity(String method) {
        String[] found = new String[1];
        Await(() -> {
            for (String[] m : UnityPlayer.Messages) {
                // The first match wins, so tests clear Messages before waiting for a repeated
                // method.
                if (m[1].equals(method)) {
                    // Every answer must be addressed to the GSDKProxy object.
                    assertEquals("GSDKProxy", m[0]);
                    found[0] = m[2];
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Starts the activity that `from` asked for last, checking its class. */
    public static <T extends Activity> T StartNext(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so each started activity can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
