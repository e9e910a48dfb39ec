/*
 * Receives the outcome of a GUI bind flow through a single callback.
 */
package com.garreren.gsdk.PlatformLib.account.bind;

public interface IBindHandler {
    void Callback(BindResultInfo result);
}
