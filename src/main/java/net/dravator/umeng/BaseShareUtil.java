/*
 * One shared wrapper that forwards every share to ShareSender.send, together with the stored
 * application context and listener.
 */
package net.dravator.umeng;

import android.content.Context;

import com.umeng.socialize.ShareSender;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**分享SDK的封装，结果交给setUMShareListener设置的监听**/
public class BaseShareUtil {

	private static BaseShareUtil instance;
	private Context context;
	private UMShareListener listener;

	/**context取最近一次调用的**/
	public static BaseShareUtil getInstance(Context context) {
		// Not synchronised. Every call replaces the stored context with the caller's application
		// context.
		if (instance == null)
			instance = new BaseShareUtil();
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void setUMShareListener(UMShareListener listener) {
		// One listener serves all later shares until it is replaced. Shares sent before it is set
		// pass null.
		this.listener = listener;
	}

	/**分享到指定平台，没有图片地址时用icon**/
	public void shareCustom(String title, String content, String url, String imgUrl, int icon, SHARE_MEDIA platform) {
		ShareSender.send(context, title, content, url, imgUrl, icon, platform, listener);
	}

	/**打开分享面板，由用户选择平台**/
	public void shareDefault(String title, String content, String url, String imgUrl, int icon) {
		// Passes no platform; only this difference separates it from shareCustom.
		ShareSender.send(context, title, content, url, imgUrl, icon, null, listener);
	}
}
