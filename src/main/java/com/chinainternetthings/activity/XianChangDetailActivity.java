/*
 * Opens the XianChang detail screen and passes relid as the string extra "relid".
 */
package com.chinainternetthings.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**现场详情**/
public class XianChangDetailActivity extends Activity {

	public static void xcDetailLauncher(Context context, String relid) {
		context.startActivity(new Intent(context, XianChangDetailActivity.class).putExtra("relid", relid));
	}
}
