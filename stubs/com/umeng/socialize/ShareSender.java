// Stand-in for the share SDK: hands a share to Android's ACTION_SEND, through the system chooser
// (the share board) when no platform is given, then reports the result to the listener.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareSender {

	/** The link joins the text unless the text holds it already; the icon is the image when there is no image URL. */
	public static void send(Context context, String title, String text, String url, String imgUrl, int icon,
			SHARE_MEDIA platform, UMShareListener listener) {
		if (!TextUtils.isEmpty(url) && !text.contains(url))
			text = text + " " + url;
		Uri image = Uri.parse(TextUtils.isEmpty(imgUrl)
				? "android.resource://" + context.getPackageName() + "/" + icon : imgUrl);
		Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_STREAM, image);
		if (platform == null)
			intent = Intent.createChooser(intent, title);
		try {
			context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (RuntimeException e) {
			listener.onError(platform, e);
			return;
		}
		listener.onResult(platform);
	}
}
