/*
 * Callback interface with three hooks: success and failure each receive a Bundle, and finished
 * receives nothing.
 */
package com.garreren.gsdk.core;

import android.os.Bundle;

public interface IActionHandler {
    void SucceedCallback(Bundle data);
    void FailedCallback(Bundle data);
    void FinishedCallback();
}
