/*
 * Editor listener that consumes the Enter key from a hardware key event, so no further Enter
 * handling runs, and leaves every other editor action to default processing.
 */
package com.garreren.gsdk.PlatformLib.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SwallowEnterOnEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Short-circuit order matters: event is dereferenced only when actionId is IME_NULL, so a
        // null event for other IME actions is never touched.
        boolean isEnterKey = (actionId == EditorInfo.IME_NULL)
                && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        if (isEnterKey) {
            return true;    // consume
        }
        return false;
    }
}
