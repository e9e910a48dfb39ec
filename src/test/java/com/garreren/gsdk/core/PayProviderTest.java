/*
 * Drives the pay provider's get-order and check-order calls against canned server replies and
 * checks which status each reply maps to, then runs a pay where the server's real-name record
 * turns an adult into a minor. The two helpers set a reply for one path, start the call with a
 * callback that fills a one-slot array, and idle the main looper through Await until the slot is
 * filled. They then reset the path with (0, null), so later calls reach the server's own handling.
 * Login type, uid, age and Unity messages start from GameTestBase's per-test reset.
 */
package com.garreren.gsdk.core;

import static com.garreren.gsdk.GSDKJNITest.Id;
import static com.garreren.gsdk.GSDKJNITest.Next;
import static com.garreren.gsdk.GSDKJNITest.PAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.pay.PayInfo;
import com.garreren.gsdk.core.pay.checkOrder.CheckOrderResultInfo;
import com.garreren.gsdk.core.pay.checkOrder.ECheckOrderResultStatus;
import com.garreren.gsdk.core.pay.getOrder.EGetOrderStatus;
import com.garreren.gsdk.core.pay.getOrder.GetOrderInfo;
import com.telnorel.armorhero.andTV.GameTestBase;
import com.telnorel.server.GameServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayProviderTest extends GameTestBase {

    /**
     * Builds the same order each time (prop p1, price 600, user u1, extra x1) and returns the
     * GetOrderInfo the callback delivers. Passing a null answer with code 0 lets the server create
     * the order itself, as the success cases below do.
     */
    private GetOrderInfo GetOrder(String answer, int code) {
        GameServer.answer("/pay/getorder", code, answer);
        PayInfo p = new PayInfo();
        p.PropID = "p1";
        p.PriceInCurrency = 600;
        p.UserID = "u1";
        p.CallbackExtraInfo = "x1";
        GetOrderInfo[] got = new GetOrderInfo[1];
        Platform.PayProviderImpl.StartGetOrder(p, null, info -> got[0] = info);
        Await(() -> got[0] != null);
        GameServer.answer("/pay/getorder", 0, null);
        return got[0];
    }

    private CheckOrderResultInfo CheckOrder(String answer, int code) {
        GameServer.answer("/pay/checkorder", code, answer);
        CheckOrderResultInfo[] got = new CheckOrderResultInfo[1];
        // The order id is fixed, so every check in a test asks about the same order and only the
        // canned reply changes the result.
        Platform.PayProviderImpl.StartCheckOrder("20000555", info -> got[0] = info);
        Await(() -> got[0] != null);
        GameServer.answer("/pay/checkorder", 0, null);
        return got[0];
    }

    @Test
    public void orderTokenAndStatusBranches() throws Exception {
        // A 200 reply whose status is negative keeps that number as InternalErrorCode, here -3.
        assertEquals(-3, GetOrder("{\"status\":-3,\"msg\":\"金额错误\"}", 200).InternalErrorCode);
        assertEquals(EGetOrderStatus.JSONError, GetOrder("{bad", 200).Status);
        // JSON that is no object is a JSON error too; the status goes out as its code
        assertEquals(EGetOrderStatus.JSONError.getValue(), new JSONObject(GetOrder("[]", 200).toString()).getInt("Status"));
        // Status 1 with an empty data object is still a JSON error, so a good reply needs fields
        // inside data.
        assertEquals(EGetOrderStatus.JSONError, GetOrder("{\"status\":1,\"data\":{}}", 200).Status);
        // A non-200 code is a server error even though the body is not JSON either, so the HTTP
        // code is checked first.
        assertEquals(EGetOrderStatus.ServerError, GetOrder("down", 502).Status);
        // the mode without GSDK_GetOrderURL (not this game's): GSDK_CreateOrderURL, signed with the pay key
        Platform.PayProviderImpl.GetOrderURL = "";
        Platform.GSDK_CreateOrderURL = "http://api.example/pay/create/dangbei";
        GetOrderInfo ok = GetOrder(null, 0);
        assertEquals(EGetOrderStatus.Succeed, ok.Status);
        assertEquals(GameServer.lastOrderId(), ok.Order);
        // With the key changed after the URL switch, the server refuses the token: the result is
        // ServerError carrying -99.
        Platform.GSDK_PayKey = "another-key";
        GetOrderInfo badToken = GetOrder(null, 0);
        assertEquals(EGetOrderStatus.ServerError, badToken.Status);
        assertEquals(-99, badToken.InternalErrorCode);
    }

    @Test
    public void checkOrderErrorBranches() {
        assertEquals(ECheckOrderResultStatus.NetworkError, CheckOrder("down", 500).Status);
        assertEquals(ECheckOrderResultStatus.JsonError, CheckOrder("{bad", 200).Status);
        assertEquals(ECheckOrderResultStatus.JsonError, CheckOrder("<html>error</html>", 200).Status);
        CheckOrderResultInfo refused = CheckOrder("{\"status\":-99,\"msg\":\"token error\"}", 200);
        assertEquals(ECheckOrderResultStatus.Unpaid, refused.Status);
        assertEquals("-99", refused.ErrorMsg);
    }

    @Test
    public void adultTurnedMinorMustPayAgain() throws Exception {
        // Locally an adult (age 20) with uid 701, while the server's record for the same uid,
        // added next, reports 15.
        Platform.CurLoginType = 1;
        Platform.loginUID = "701";
        Platform.age = 20;
        Platform.beforepayCheck = false;
        GameServer.addRealName(1, "701", Id(15), "王五");
        GSDKJNI.SetUpdateAge();
        // String.replace swaps every '}', so this only appends TotalPay 300 as long as PAY
        // contains a single closing brace.
        GSDKJNI.StartPayWithGUI(PAY.replace("}", ",\"TotalPay\":300}"), "");
        // The pay is refused with Status 1, the new age goes to the game, a toast asks for a new
        // pay, and no pay activity starts.
        assertEquals(1, new JSONObject(AwaitUnity("OnJavaPayResult")).getInt("Status"));
        assertEquals("15", AwaitUnity("OnJavaUpdateAge"));
        assertEquals("请重新发起支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Game).getNextStartedActivity());
        assertTrue(GameServer.requests().stream().anyMatch(r -> r.contains("ispay=1&totalpay=300")));

        UnityPlayer.Messages.clear();
        // GameTestBase does not reset beforepayCheck, so it is switched on for this pay, which
        // reaches DangBeiPayActivity with age 15 kept, and switched back off at the end.
        Platform.beforepayCheck = true;
        GSDKJNI.StartPayWithGUI(PAY, "");
        Next(Game, DangBeiPayActivity.class);
        assertEquals(15, Platform.age);
        Platform.beforepayCheck = false;
    }
}
