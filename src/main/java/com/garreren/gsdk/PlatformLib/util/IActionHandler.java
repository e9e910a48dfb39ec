/*
 * Parameterless callback interface; Callback takes no arguments and returns nothing.
 */
package com.garreren.gsdk.PlatformLib.util;

public interface IActionHandler {
    void Callback();
}
