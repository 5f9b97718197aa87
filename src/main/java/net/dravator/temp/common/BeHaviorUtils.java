/*
 * Reports a user event as a fire-and-forget GET to statistics?id=&code=&name= on the server, using
 * a new thread for each call.
 */
package net.dravator.temp.common;

import android.content.Context;
import android.util.Log;

import com.chinainternetthings.utils.Utils;

import java.net.URLEncoder;

import net.dravator.temp.data.TempHttpParams;

/**用户行为统计**/
public class BeHaviorUtils {

	/**在后台线程把事件发到服务器的统计地址，失败只记日志**/
	public static void customEventStatistics(Context context, final String id, final String code, final String name) {
		new Thread() {
			@Override
			public void run() {
				try {
					// Each value is URL-encoded as UTF-8. URLEncoder throws on null, so a null
					// argument only reaches the log.
					Utils.httpGet(TempHttpParams.SERVER + "statistics?id=" + URLEncoder.encode(id, "UTF-8")
							+ "&code=" + URLEncoder.encode(code, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8"));
				} catch (Exception e) {
					Log.e("BeHaviorUtils", "statistics " + e);
				}
			}
		}.start();
	}
}
