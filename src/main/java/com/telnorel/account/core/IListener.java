/*
 * Single-method callback that hands back just one integer result code.
 */
package com.telnorel.account.core;

public interface IListener {
    void Callback(int code);
}
