/*
 * Single-method callback signalling that an operation finished, with no result value.
 */
package com.jaldedex.trade.callback;

public interface VoidCallback {
	void onDone();
}
