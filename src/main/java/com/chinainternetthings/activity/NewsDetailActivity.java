/*
 * Opens the news detail screen and passes the news id as the int extra "id".
 */
package com.chinainternetthings.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**新闻详情**/
public class NewsDetailActivity extends Activity {

	public static void newsLauncher(Context context, int id) {
		context.startActivity(new Intent(context, NewsDetailActivity.class).putExtra("id", id));
	}
}
