/*
 * Callback with the same parameters as Activity.onActivityResult, so results can be forwarded.
 */
package com.garreren.gsdk.core;

import android.content.Intent;

public interface IActivityResultListener {
    void Callback(int requestCode, int resultCode, Intent Data);
}
