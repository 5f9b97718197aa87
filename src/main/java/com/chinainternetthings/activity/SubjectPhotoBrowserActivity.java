/*
 * Opens the photo browser with the gallery id, the starting image index and a title as the extras
 * "id", "index" and "title".
 */
package com.chinainternetthings.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**图片浏览**/
public class SubjectPhotoBrowserActivity extends Activity {

	public static void launcher(Context context, String id, int index, String title) {
		context.startActivity(new Intent(context, SubjectPhotoBrowserActivity.class).putExtra("id", id)
				.putExtra("index", index).putExtra("title", title));
	}
}
