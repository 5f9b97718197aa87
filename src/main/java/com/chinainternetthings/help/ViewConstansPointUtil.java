/*
 * Hit-tests a screen point against a view's on-screen rectangle. The left and top edges count as
 * inside; the right and bottom edges do not.
 */
package com.chinainternetthings.help;

import android.view.View;

public class ViewConstansPointUtil {

	/**屏幕坐标(x, y)是否落在view的屏幕范围内**/
	public static boolean checkViewConstansPoint(View view, int x, int y) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return x >= location[0] && x < location[0] + view.getWidth()
				&& y >= location[1] && y < location[1] + view.getHeight();
	}
}
