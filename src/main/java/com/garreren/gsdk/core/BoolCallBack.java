/*
 * Single-method callback that reports success or failure as one boolean.
 */
package com.garreren.gsdk.core;

public interface BoolCallBack {

	public void Callback(boolean success);

}
