/*
 * Receives the outcome of a GUI login flow through a single callback.
 */
package com.garreren.gsdk.PlatformLib.account.login;

public interface ILoginHandler {
    void Callback(LoginResultInfo result);
}
