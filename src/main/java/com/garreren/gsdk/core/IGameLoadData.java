/*
 * Callback that reports a boolean status together with a data string.
 */
package com.garreren.gsdk.core;

public interface IGameLoadData {
    void CallBack(boolean status, String data);
}
