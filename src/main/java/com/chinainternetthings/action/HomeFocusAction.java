/*
 * Fetches a column's focus list from focus/<columnId>.json on the server. isRefresh and the
 * context are ignored, so every call fetches the same file.
 */
package com.chinainternetthings.action;

import android.content.Context;

import net.dravator.temp.data.TempHttpParams;

/**栏目的焦点图（轮播图）**/
public class HomeFocusAction extends BaseAction {

	private String columnId;

	public HomeFocusAction(Context context, String columnId) {
		this.columnId = columnId;
	}

	@Override
	protected String getUrl(boolean isRefresh) {
		return TempHttpParams.SERVER + "focus/" + columnId + ".json";
	}
}
