// Stand-in for a Umeng feedback reply from the developer (com.umeng.fb.model.DevReply).
package com.umeng.fb.model;

import java.util.Date;

public class DevReply extends Reply {
	public DevReply(String content, Date datetime) {
		super(content, datetime);
	}
}
