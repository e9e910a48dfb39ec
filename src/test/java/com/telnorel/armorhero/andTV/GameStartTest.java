/*
 * Checks the app start: the consent screen leads to AndGameActivity, which answers GSDKJNI calls
 * through Unity messages, and a second launch skips consent. It also checks that resource ids in
 * each listed R class match the ids the packaged app resolves. Launch builds the consent activity
 * and clicks Continue only if it did not finish on its own. It then returns the intent that
 * activity started.
 */
package com.telnorel.armorhero.andTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.account.StartPrivateActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    private Intent Launch() {
        StartPrivateActivity consent = Robolectric.buildActivity(StartPrivateActivity.class).setup().get();
        // When consent is already stored the activity finishes on setup, so the button is clicked
        // only while it is still open.
        if (!consent.isFinishing()) {
            consent.findViewById(com.garreren.gsdk.core.R.id.btnContinue).performClick();
        }
        assertTrue(consent.isFinishing());
        return shadowOf(consent).getNextStartedActivity();
    }

    @Test
    public void consentOpensTheGameWhichAnswersThroughUnity() {
        Intent next = Launch();
        assertEquals(AndGameActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(AndGameActivity.class, next).setup();

        UnityPlayer.Messages.clear();
        GSDKJNI.StartSaveData(7, "level=3");
        GSDKJNI.StartLoadData(7);
        // The save sends one message first, so index 1 is the load result, and it carries the data
        // that was saved.
        assertEquals("OnJavaLoadDataResult", UnityPlayer.Messages.get(1)[1]);
        assertTrue(UnityPlayer.Messages.get(1)[2].contains("level=3"));
        assertTrue(GSDKJNI.GetGSDKAppInfoJson().contains("armorhero"));
    }

    @Test
    public void resourcesKeepTheCheckedInRIds() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] rs = {"com.garreren.gsdk.core", "com.garreren.platformWrap", "com.telnorel.account", "com.telnorel.base",
                "com.telnorel.wxsdk", "com.telnorel.armorhero.telnorelTV", "com.telnorel.armorherotest", "com.telnorel.armorherotest.resources"};
        int checked = 0;
        for (String r : rs) {
            for (Class<?> type : Class.forName(r + ".R").getDeclaredClasses()) {
                for (Field field : type.getDeclaredFields()) {
                    // Each field is looked up by name and type in the app package; names the app
                    // lacks give 0 and are skipped.
                    int id = res.getIdentifier(field.getName(), type.getSimpleName(), "com.telnorel.armorhero.telnorelTV");
                    if (id != 0) {
                        // The message names the field, so a mismatch between the R constant and
                        // the runtime id shows which one drifted.
                        assertEquals(r + ".R." + type.getSimpleName() + "." + field.getName(), field.getInt(null), id);
                        checked++;
                    }
                }
            }
        }
        // More than 60 matches guards against the lookup matching nothing and the loop passing
        // vacuously.
        assertTrue(checked > 60);
    }

    @Test
    public void consentIsRemembered() {
        Launch();
        // Once consent is stored, a new consent screen finishes itself and starts the game
        // directly.
        StartPrivateActivity again = Robolectric.buildActivity(StartPrivateActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(AndGameActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
