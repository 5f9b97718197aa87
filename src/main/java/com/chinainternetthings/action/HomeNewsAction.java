/*
 * Builds the address of the next news page, news/<page>.json.
 */
package com.chinainternetthings.action;

import android.content.Context;

import net.dravator.temp.data.TempHttpParams;

/**首页新闻列表，刷新取第一页，否则取下一页**/
public class HomeNewsAction extends BaseAction {

	private int page = 0;

	public HomeNewsAction(Context context) {
	}

	@Override
	protected String getUrl(boolean isRefresh) {
		// Refresh resets to page 1 and each load-more adds one, so a refresh followed by two loads
		// fetches 1, 2 and 3.
		page = isRefresh ? 1 : page + 1;
		return TempHttpParams.SERVER + "news/" + page + ".json";
	}
}
