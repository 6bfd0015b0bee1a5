/*
 * A single-method callback that hands a result string back to the caller.
 */
package com.selveto.cartoon.callback;

/**
 * Receives the outcome of a check, such as StartupChecker's "OK".
 */
public interface ResultCallback {
	void onResult(String result);
}
