/*
 * Callback that receives the BindResultInfo produced by a bind attempt.
 */
package com.garreren.gsdk.core.account.bind;

public interface IBindHandler {
	public void Callback(BindResultInfo result);
}
