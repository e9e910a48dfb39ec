/*
 * Receives the outcome of an account change through a single callback.
 */
package com.garreren.gsdk.PlatformLib.account.changeAccount;

public interface IChangeAccountHandler {
    void Callback(ChangeAccountResultInfo result);
}
