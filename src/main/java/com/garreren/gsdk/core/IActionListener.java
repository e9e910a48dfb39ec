/*
 * Callback that carries an integer code and a message string to its implementer.
 */
package com.garreren.gsdk.core;

public interface IActionListener {
	void Callback(int code, String msg);
}
