/*
 * Walks through the SDK screens that sit between a Unity call and its answer: the phone real-name
 * page, the visitor pay screen, the older login screen and the confirm-before-pay screen. Each
 * test triggers a GSDKJNI or static entry, follows each started activity with Next, clicks buttons
 * by id, and reads the JSON the game receives through AwaitUnity. Accounts and real-name records
 * are put on the server with addUser and addRealName before the screens look them up.
 */
package com.garreren.gsdk.core;

import static com.garreren.gsdk.GSDKJNITest.Id;
import static com.garreren.gsdk.GSDKJNITest.LogIn;
import static com.garreren.gsdk.GSDKJNITest.Next;
import static com.garreren.gsdk.GSDKJNITest.PAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.account.PhoneCodeActivity;
import com.garreren.gsdk.core.account.ResetIDCardActivity;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.account.VisitorPayActivity;
import com.garreren.gsdk.core.account.activity.LoginActivity;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.pay.EPayResultStatus;
import com.garreren.gsdk.core.pay.PayInfo;
import com.garreren.gsdk.core.pay.PayResultInfo;
import com.telnorel.armorhero.andTV.GameTestBase;
import com.telnorel.server.GameServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends GameTestBase {

    // Real name by phone: "already set" before the phone page made the record opens SetIDCardActivity again;
    // after it, the pending StartCheckAuth is answered.
    @Test
    public void realNameByPhoneQrAnswersThePendingCheck() {
        Platform.CurLoginType = 1;
        Platform.loginUID = "601";
        GSDKJNI.StartCheckAuth();
        // StartCheckAuth with no record on the server opens the real-name screen first.
        SetIDCardActivity set = Next(Game, SetIDCardActivity.class);
        set.findViewById(R.id.imagebtn).performClick();
        PhoneCodeActivity phone = Next(Game, PhoneCodeActivity.class);
        phone.findViewById(R.id.alreadySet).performClick();
        assertTrue(set.isFinishing());
        set = Next(Game, SetIDCardActivity.class);
        set.findViewById(R.id.imagebtn).performClick();
        phone = Next(Game, PhoneCodeActivity.class);
        // The phone page gets the logged-in uid as an extra and shows a QR image for it.
        assertEquals("601", phone.getIntent().getStringExtra("uid"));
        assertNotNull(((ImageView) phone.findViewById(R.id.ivQRCode)).getDrawable());
        GameServer.addRealName(1, "601", Id(25), "赵六");
        phone.findViewById(R.id.alreadySet).performClick();
        assertTrue(phone.isFinishing());
        assertTrue(set.isFinishing());
        // The pending check is answered true, and age and name come from the record added above.
        assertEquals("true", AwaitUnity("OnJavaAuthResult"));
        assertEquals(25, Platform.age);
        assertEquals("赵六", Platform.IDCardName);
    }

    @Test
    public void visitorPaySkipsToPayOrBindsAnAccount() throws Exception {
        Platform.beforepayCheck = false;
        // Appends IsVisitor to PAY's closing brace, which marks this pay as a visitor's.
        String visitorPay = PAY.replace("}", ",\"IsVisitor\":\"true\"}");
        GSDKJNI.StartPayWithGUI(visitorPay, "");
        // Skip goes on to pay without an account.
        Next(Game, VisitorPayActivity.class).findViewById(R.id.skipBtn).performClick();
        Next(Game, DangBeiPayActivity.class);

        // The account has a record, so logging in from the visitor screen passes the real-name
        // step with only Continue.
        long uid = GameServer.addUser("visitor01", "secret01");
        GameServer.addRealName(1, String.valueOf(uid), Id(30), "钱七");
        GSDKJNI.StartPayWithGUI(visitorPay, "");
        VisitorPayActivity visitor = Next(Game, VisitorPayActivity.class);
        visitor.findViewById(R.id.accountBtn).performClick();
        LogIn(Game, "visitor01", "secret01");
        Next(Game, ResetIDCardActivity.class).findViewById(R.id.btnContinue).performClick();
        JSONObject result = new JSONObject(AwaitUnity("OnJavaPayResult"));
        // Binding ends the pay with BindAccount instead of a pay result, and InfoStr is JSON
        // nested in the result that carries the bound uid.
        assertEquals(EPayResultStatus.BindAccount.getValue(), result.getInt("Status"));
        assertEquals(String.valueOf(uid), new JSONObject(result.getString("InfoStr")).getString("uid"));
        assertTrue(visitor.isFinishing());
    }

    @Test
    public void olderLoginScreenAnswersTheTelnorelLoginCallback() throws Exception {
        long uid = GameServer.addUser("older01", "secret01");
        GameServer.addRealName(1, String.valueOf(uid), Id(30), "孙八");
        GSDKJNI.StartTelnorelLoginWithGUI("{\"isPhone\":false}");
        // The older LoginActivity is built by hand, so its static platform must be set before
        // setup.
        LoginActivity.platformBase = Platform;
        LoginActivity older = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // its own intent, which singleTop hands back to it
        assertEquals(LoginActivity.class.getName(), shadowOf(older).getNextStartedActivity().getComponent().getClassName());
        older.findViewById(R.id.btnQQLogin).performClick();
        JSONObject noQQ = new JSONObject(AwaitUnity("OnJavaTelnorelLoginResult"));
        assertEquals(ELoginResultStatus.Failed.getValue(), noQQ.getInt("Status"));

        // AwaitUnity returns the first matching message, so the QQ failure is cleared before the
        // phone login's result is awaited.
        UnityPlayer.Messages.clear();
        older.findViewById(R.id.btnPhoneLogin).performClick();
        LogIn(Game, "older01", "secret01");
        Next(Game, ResetIDCardActivity.class).findViewById(R.id.btnContinue).performClick();
        JSONObject result = new JSONObject(AwaitUnity("OnJavaTelnorelLoginResult"));
        // AccountInfo is itself a JSON string inside the result, holding the UID of the account
        // that logged in.
        assertEquals(String.valueOf(uid), new JSONObject(result.getString("AccountInfo")).getString("UID"));
    }

    @Test
    public void infoBeforePayConfirmsOrCancels() {
        // Slot 0 takes the first callback's result and slot 1 the second's: confirm fills slot 1,
        // back fills slot 0.
        PayResultInfo[] got = new PayResultInfo[2];
        BaseBeforPayActivity.SetInfoStr("购买前请确认");
        BaseBeforPayActivity.ShowInfoBeforPay(Game, new PayInfo(), r -> got[0] = r, r -> got[1] = r);
        BaseBeforPayActivity info = Next(Game, BaseBeforPayActivity.class);
        assertEquals("购买前请确认", ((TextView) info.findViewById(R.id.text)).getText().toString());
        info.findViewById(R.id.buttonsure).performClick();
        assertNotNull(got[1]);
        assertTrue(info.isFinishing());
        // A second screen built without an intent still answers the first callback on back with
        // Cancelled, so the callbacks outlive the screen that was confirmed.
        Robolectric.buildActivity(BaseBeforPayActivity.class).setup().get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(EPayResultStatus.Cancelled, got[0].Status);
    }
}
