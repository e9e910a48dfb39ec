// Stand-in for Unity's engine (com.unity3d.player.UnityPlayer): only the member the SDK calls.
// Each message for the game side is logged and kept in Messages, where the example and the tests read it.
package com.unity3d.player;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    public static final List<String[]> Messages = new CopyOnWriteArrayList<>();

    /**
     * Unlike Unity, no GameObject receives this.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
        Messages.add(new String[]{gameObject, method, message});
    }
}
