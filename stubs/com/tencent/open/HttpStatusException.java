// Stand-in for Tencent QQ's HTTP status error (com.tencent.open.HttpStatusException).
package com.tencent.open;

public class HttpStatusException extends Exception {
	public HttpStatusException(String message) {
		super(message);
	}
}
