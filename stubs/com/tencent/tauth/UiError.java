// Stand-in for Tencent QQ's UI error (com.tencent.tauth.UiError).
package com.tencent.tauth;

public class UiError {
	public String errorDetail;

	public UiError(String errorDetail) {
		this.errorDetail = errorDetail;
	}
}
