// Stand-in for Tencent QQ's no-network error (com.tencent.open.NetworkUnavailableException).
package com.tencent.open;

public class NetworkUnavailableException extends Exception {
	public NetworkUnavailableException(String message) {
		super(message);
	}
}
