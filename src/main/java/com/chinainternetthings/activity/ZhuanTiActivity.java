/*
 * Opens the ZhuanTi screen and passes relid as the string extra "relid".
 */
package com.chinainternetthings.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**专题**/
public class ZhuanTiActivity extends Activity {

	public static void launcher(Context context, String relid) {
		context.startActivity(new Intent(context, ZhuanTiActivity.class).putExtra("relid", relid));
	}
}
