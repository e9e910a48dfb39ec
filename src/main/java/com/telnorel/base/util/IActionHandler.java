/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.telnorel.base.util;

public interface IActionHandler {
    public void Callback();
}
