/*
 * Runs the account screens against the server: login, wrong password and back, HYSG verify,
 * password restore, a record change during login, registration and password change. Small helpers
 * type into and click views by id, wait for an alert dialog's text, and build the activity the
 * game last asked for. OpenLogin and Login chain these so each test reads as the user's steps.
 * Results are read from the JSON sent to Unity, from AccountManager's stored account, or from the
 * Platform fields the flows set.
 */
package com.telnorel.account;

import static com.garreren.gsdk.GSDKJNITest.Id;
import static com.garreren.gsdk.GSDKJNITest.Next;
import static com.garreren.gsdk.GSDKJNITest.SetRealName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.account.ResetIDCardActivity;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.account.bind.BindResultInfo;
import com.garreren.gsdk.core.account.bind.EBindResultStatus;
import com.garreren.gsdk.core.account.verifyAccount.EVerifyAccountStatus;
import com.garreren.gsdk.core.account.verifyAccount.VerifyAccountInfo;
import com.telnorel.account.activity.ChangePassActivity;
import com.telnorel.account.activity.LoginActivity;
import com.telnorel.account.activity.RegistActivity;
import com.telnorel.account.activity.RestorePassActivity;
import com.telnorel.armorhero.andTV.AndGameActivity;
import com.telnorel.armorhero.andTV.GameTestBase;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.server.GameServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends GameTestBase {

    private static void Type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String Text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static void Click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Waits until the latest alert dialog exists and its message contains the text; an earlier
     * dialog with other text keeps it waiting until the timeout.
     */
    private static void AwaitDialog(String text) {
        Await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(text));
    }

    /**
     * The GSDKJNI call makes Game start LoginActivity, which is then built from that intent.
     */
    private LoginActivity OpenLogin() {
        GSDKJNI.StartLoginWithGUI();
        return StartNext(Game, LoginActivity.class);
    }

    private void Login(LoginActivity login, String username, String password) {
        Type(login, R.id.etUsername, username);
        Type(login, R.id.etPassword, password);
        Click(login, R.id.btnLogin);
    }

    /**
     * Peeks instead of taking the next started activity, so StartNext or Next can still build it
     * afterwards.
     */
    private String AwaitGameStarts() {
        Await(() -> shadowOf(Game).peekNextStartedActivity() != null);
        return shadowOf(Game).peekNextStartedActivity().getComponent().getClassName();
    }

    // Login job: typed account, real-name record found, ResetIDCardActivity continued, the account reaches the game.
    @Test
    public void loginPassesTheRealNameCheckAndAnswersTheGame() throws Exception {
        long uid = GameServer.addUser("hero01", "secret01");
        GameServer.addRealName(1, "" + uid, "110101199001011234", "张三");
        Login(OpenLogin(), "hero01", "secret01");
        assertEquals(ResetIDCardActivity.class.getName(), AwaitGameStarts());
        // Continue on the record screen lets the login go on and answer the game.
        Click(StartNext(Game, ResetIDCardActivity.class), com.garreren.gsdk.core.R.id.btnContinue);
        JSONObject result = new JSONObject(AwaitUnity("OnJavaLoginResult"));
        assertEquals(0, result.getInt("Status"));
        assertEquals("hero01", result.getString("Username"));
        assertEquals("" + uid, result.getString("UID"));
        assertEquals(GameServer.session(uid), result.getString("Token"));
        // Only a lower bound is checked on the age taken from the record.
        assertTrue(result.getInt("Age") >= 18);
        // GameTestBase resets CurLoginType to 0, so the 1 here is set by this login.
        assertEquals(1, Platform.CurLoginType);
    }

    // Wrong password: the -4 text, no answer to the game; the back key then answers Cancelled, in a bind too (no one logged in).
    @Test
    public void wrongPasswordIsShownAndBackCancels() throws Exception {
        GameServer.addUser("hero02", "secret02");
        LoginActivity login = OpenLogin();
        Login(login, "hero02", "wrong002");
        // The server's refusal shows as a dialog, the login screen stays open, and no login result
        // reaches Unity.
        AwaitDialog("密码有误");
        assertFalse(login.isFinishing());
        for (String[] m : UnityPlayer.Messages) assertFalse(m[1].equals("OnJavaLoginResult"));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertEquals(5, new JSONObject(AwaitUnity("OnJavaLoginResult")).getInt("Status"));

        BindResultInfo[] bind = new BindResultInfo[1];
        // The bind flow reuses LoginActivity; backing out answers the bind callback with Cancelled
        // and leaves AccountInfo logged out.
        Platform.AccountProviderImpl.StartBindWithGUI(result -> bind[0] = result);
        StartNext(Game, LoginActivity.class).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(EBindResultStatus.Cancelled, bind[0].Status);
        assertFalse(Platform.AccountProviderImpl.AccountInfo.LoggedIn);
    }

    // The core's HYSG verify: https to the verify host, the session encoded; the server's token, or an error page as a JSON error.
    @Test
    public void verifyHYSG() throws Exception {
        // Installs the https mapping only once, because URL accepts a stream handler factory once
        // per JVM; HttpsMapped guards repeat calls.
        MapHttpsToStandIn();
        long uid = GameServer.addUser("hero08", "secret08");
        VerifyAccountInfo ok = Verify(uid, GameServer.session(uid));
        assertEquals(EVerifyAccountStatus.Succeed, ok.Status);
        // The token is the MD5 of the uid followed by the session as one string, for example uid 5
        // with session s hashes "5s".
        assertEquals(CryptoUtil.MD5(uid + GameServer.session(uid)), ok.Token);
        // A session with +, / and = fails verification, and the request line shows it was
        // URL-encoded: + as %2B, / as %2F, = as %3D.
        assertEquals(EVerifyAccountStatus.PHPError, Verify(uid, "a+b/c=").Status);
        assertTrue(GameServer.requests().contains("verify.example/account/verifyuser/dangbei?uid=" + uid + "&session=a%2Bb%2Fc%3D"));
        // An HTML page with code 200 is a JSON error, not a PHP error, since the body never
        // parses.
        GameServer.answer("/account/verifyuser/dangbei", 200, "<html>error</html>");
        VerifyAccountInfo page = Verify(uid, "x");
        GameServer.answer("/account/verifyuser/dangbei", 0, null);
        assertEquals(EVerifyAccountStatus.JSONError, page.Status);
    }

    /**
     * Wraps the callback API in Result, which waits until the one answer arrives and returns it.
     */
    private VerifyAccountInfo Verify(long uid, String session) {
        return Result(cb -> Platform.AccountProviderImpl.StartVerifyAccount_HYSG(String.valueOf(uid), session, cb::accept));
    }

    // Restore job (wrong code refused), then the restarted game's login is filled in and works with the new password.
    @Test
    public void restorePassThenTheRememberedAccountLogsIn() throws Exception {
        long uid = GameServer.addUser("hero03", "secret03");
        GSDKJNI.StartRestorePassWithGUI();
        RestorePassActivity restore = StartNext(Game, RestorePassActivity.class);
        Type(restore, R.id.etUsername, "hero03");
        Click(restore, R.id.btnGetVerifyCode);
        // The toast confirms that a code was sent before the wrong code is tried.
        Await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        Type(restore, R.id.etVerifyCode, "x");
        Type(restore, R.id.etPasswordNew, "newpass03");
        Type(restore, R.id.etPasswordNewConfirm, "newpass03");
        Click(restore, R.id.btnRestore);
        AwaitDialog("验证码有误");
        // The code the server actually issued for this user is read back and typed in.
        Type(restore, R.id.etVerifyCode, GameServer.verifyCode("hero03"));
        Click(restore, R.id.btnRestore);
        JSONObject result = new JSONObject(AwaitUnity("OnJavaRestorePassResult"));
        assertEquals("hero03", result.getString("Username"));
        // The result hands the game the new password exactly as typed.
        assertEquals("newpass03", result.getString("Password"));

        // A new AndGameActivity plays the restarted game; its login screen opens filled with the
        // restored name and password.
        Game = Robolectric.buildActivity(AndGameActivity.class).setup().get();
        LoginActivity login = OpenLogin();
        assertEquals("hero03", Text(login, R.id.etUsername));
        assertEquals("newpass03", Text(login, R.id.etPassword));
        Click(login, R.id.btnLogin);
        Await(login::isFinishing);
        // Logging in with the filled-in fields leaves AccountManager holding this account's uid.
        assertEquals(uid, AccountManager.GetUID());
    }

    // A record changed from ResetIDCardActivity answers the login's own check: the new record is shown, then one login result.
    @Test
    public void changingTheRecordGoesOnWithTheLogin() throws Exception {
        long uid = GameServer.addUser("hero07", "secret07");
        GameServer.addRealName(1, "" + uid, Id(30), "张三");
        Login(OpenLogin(), "hero07", "secret07");
        // Change opens SetIDCardActivity in change mode, shown by its "change" extra.
        Click(Next(Game, ResetIDCardActivity.class), com.garreren.gsdk.core.R.id.btnChange);
        SetIDCardActivity change = StartNext(Game, SetIDCardActivity.class);
        assertTrue(change.getIntent().getBooleanExtra("change", false));
        // The new record replaces the first one, and ResetIDCardActivity returns showing it.
        SetRealName(change, Id(13), "李四");
        ResetIDCardActivity reset = Next(Game, ResetIDCardActivity.class);
        assertTrue(((TextView) reset.findViewById(com.garreren.gsdk.core.R.id.idcardName)).getText().toString().contains(Id(13)));
        Click(reset, com.garreren.gsdk.core.R.id.btnContinue);
        JSONObject result = new JSONObject(AwaitUnity("OnJavaLoginResult"));
        assertEquals(0, result.getInt("Status"));
        // Age 13 from the new record comes with GameLimit 1, and a single Unity message shows the
        // change sent no login result of its own.
        assertEquals(13, result.getInt("Age"));
        assertEquals(1, result.getInt("GameLimit"));
        assertEquals(1, UnityPlayer.Messages.size());
        assertEquals(2, Platform.ModifyCount);
    }

    // Registration from LoginActivity: mismatch and taken name refused; success completes the login (real-name check of
    // the new uid), and the age entered there is what the login reports.
    @Test
    public void registFromLoginCompletesTheLogin() throws Exception {
        GameServer.addUser("hero04", "secret04");
        LoginActivity login = OpenLogin();
        Click(login, R.id.btnRegist);
        // RegistActivity is started by the login screen, not by Game, so it is taken from login.
        RegistActivity regist = StartNext(login, RegistActivity.class);
        Type(regist, R.id.etUsername, "hero04");
        Type(regist, R.id.etPassword, "secret05");
        Type(regist, R.id.etPasswordAgain, "secret06");
        Click(regist, R.id.btnRegist);
        // A password mismatch is refused before any request: the toast is read at once, without
        // Await.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        Type(regist, R.id.etPasswordAgain, "secret05");
        Click(regist, R.id.btnRegist);
        // A taken name is refused by the server, so its dialog has to be awaited.
        AwaitDialog("用户名已存在");
        Type(regist, R.id.etUsername, "hero05");
        Click(regist, R.id.btnRegist);
        // A new account has no record, so success goes straight to the real-name screen, and the
        // registration screen finishes.
        assertEquals(SetIDCardActivity.class.getName(), AwaitGameStarts());
        assertTrue(regist.isFinishing());
        // Registration also logs in: AccountManager holds the name, Platform.loginUID the uid, and
        // the server a session for it.
        assertEquals("hero05", AccountManager.GetUsername());
        assertEquals("" + AccountManager.GetUID(), Platform.loginUID);
        assertTrue(GameServer.session(AccountManager.GetUID()) != null);
        SetRealName(StartNext(Game, SetIDCardActivity.class), Id(13), "王五");
        Click(Next(Game, ResetIDCardActivity.class), com.garreren.gsdk.core.R.id.btnContinue);
        JSONObject result = new JSONObject(AwaitUnity("OnJavaLoginResult"));
        assertEquals(13, result.getInt("Age"));
        assertEquals(1, result.getInt("GameLimit"));
    }

    // ChangePassActivity: mismatch and wrong old password refused; success changes the password at the server.
    @Test
    public void changePassRefusesMismatchAndChangesThePassword() {
        GameServer.addUser("hero06", "secret06");
        // ChangePassActivity is built directly, without a call from the game.
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        Type(change, R.id.etUsername, "hero06");
        Type(change, R.id.etPasswordOld, "wrong006");
        Type(change, R.id.etPasswordNew, "newpass06");
        Type(change, R.id.etPasswordNewConfirm, "newpass07");
        Click(change, R.id.btnChangePass);
        // The mismatch check runs before the server is asked, so its toast is there at once; the
        // wrong old password comes back as a dialog.
        assertEquals("两次输出的新密码不一致", ShadowToast.getTextOfLatestToast());
        Type(change, R.id.etPasswordNewConfirm, "newpass06");
        Click(change, R.id.btnChangePass);
        AwaitDialog("旧密码有误");
        Type(change, R.id.etPasswordOld, "secret06");
        Click(change, R.id.btnChangePass);
        // After success the stored password is the new one, and TryLogin with it reports code 1; 0
        // in status means no answer yet.
        Await(change::isFinishing);
        assertEquals("newpass06", AccountManager.GetPassword());
        int[] status = {0};
        AccountManager.TryLogin(change, "hero06", "newpass06", (code, msg) -> status[0] = code);
        Await(() -> status[0] != 0);
        assertEquals(1, status[0]);
    }
}
