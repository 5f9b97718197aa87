/*
 * Network and intent helpers: a blocking GET used by the actions and by statistics, and a chooser
 * for opening a link.
 */
package com.chinainternetthings.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {

	/**GET请求，返回响应内容，非200时抛出IOException**/
	public static String httpGet(String url) throws IOException {
		// Blocks the calling thread, so callers run it off the main thread, as the AsyncTask and
		// Thread users here do.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connect and read are each limited to 5 s, so an unreachable server fails instead of
		// holding the worker thread.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			// The whole body is buffered and decoded as UTF-8, whatever charset the response
			// declares.
			return out.toString("UTF-8");
		} finally {
			// Runs on both paths, including the non-200 throw.
			conn.disconnect();
		}
	}

	/**用浏览器打开链接，选择框以title为标题**/
	public static void AdvSkipt(String url, String title, Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
