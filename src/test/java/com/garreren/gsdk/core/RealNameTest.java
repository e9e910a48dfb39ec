/*
 * Feeds bad, too-young and duplicate real-name entries to SetIDCardActivity and checks the toast
 * each one raises. The test also checks that the callback never answers and that age stays 0. Open
 * sets the activity's static platform and callback before building it, so each Open replaces both.
 */
package com.garreren.gsdk.core;

import static com.garreren.gsdk.GSDKJNITest.Fill;
import static com.garreren.gsdk.GSDKJNITest.Id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.telnorel.armorhero.andTV.GameTestBase;
import com.telnorel.server.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RealNameTest extends GameTestBase {
    private final Boolean[] answered = new Boolean[1];

    private SetIDCardActivity Open(boolean change) {
        SetIDCardActivity.platformBase = Platform;
        SetIDCardActivity.callback = b -> answered[0] = b;
        Intent i = new Intent(Game, SetIDCardActivity.class).putExtra("change", change);
        return Robolectric.buildActivity(SetIDCardActivity.class, i).setup().get();
    }

    /**
     * Toasts are reset first so Await waits for this entry's toast rather than one left by an
     * earlier entry.
     */
    private void Refused(SetIDCardActivity a, String idcard, String name, String notice) {
        ShadowToast.reset();
        Fill(a, idcard, name);
        Await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setIDCardRefusals() {
        Platform.CurLoginType = 2;
        Platform.loginUID = "801";
        SetIDCardActivity set = Open(false);
        Refused(set, "", "赵六", "请输入正确的身份证");
        Refused(set, Id(30), "名字太长名字太长名字太长名字太长", "请输入正确的名字");
        Refused(set, Id(5), "赵六", "请输入年满8岁并正确的身份证");
        Refused(set, "110101199002301234", "赵六", "请输入正确的身份证");
        // A 500 reply for this path shows as a network failure; the reset on the next line lets
        // the server answer normally again.
        GameServer.answer("/account/setidcardv2", 500, "down");
        Refused(set, Id(30), "赵六", "网络连接失败");
        GameServer.answer("/account/setidcardv2", 0, null);
        GameServer.addRealName(2, "801", Id(30), "赵六");
        // Once the server holds a record for uid 801, a new entry is refused as already verified,
        // and the change screen refuses the same data as unchanged.
        Refused(set, Id(30), "赵六", "已认证信息,请退出重试");
        Refused(Open(true), Id(30), "赵六", "与当前信息一致,无需修改");
        assertNull(answered[0]);
        assertEquals(0, Platform.age);
    }
}
