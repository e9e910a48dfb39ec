/*
 * Receives the outcome of a GUI password change through a single callback.
 */
package com.garreren.gsdk.PlatformLib.account.changePass;

public interface IChangePassHandler {
    void Callback(ChangePassResultInfo result);
}
