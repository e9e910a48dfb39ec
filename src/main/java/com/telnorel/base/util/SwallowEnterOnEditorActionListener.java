/*
 * Editor listener that consumes Enter key presses arriving as IME_NULL actions. It returns false
 * for all other actions, so the widget's default handling runs.
 */
package com.telnorel.base.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SwallowEnterOnEditorActionListener implements TextView.OnEditorActionListener{
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if((actionId == EditorInfo.IME_NULL) &&
                (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
            return true;
        }
        return false;
    }
}
