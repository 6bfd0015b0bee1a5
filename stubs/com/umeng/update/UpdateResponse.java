// Stand-in for Umeng update's answer (com.umeng.update.UpdateResponse): the newer version on offer.
package com.umeng.update;

public class UpdateResponse {
	public String version;

	public UpdateResponse(String version) {
		this.version = version;
	}
}
