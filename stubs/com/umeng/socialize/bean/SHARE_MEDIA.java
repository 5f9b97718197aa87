// Stand-in for the share SDK's platforms: the six that ShareUtil names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, WEIXIN, WEIXIN_CIRCLE, TENCENT, SMS, QQ
}
