/*
 * Single-method callback that hands one String value back to its caller.
 */
package com.jaldedex.trade.callback;

public interface StringCallback {
	void onValue(String value);
}
