/*
 * A plain ViewPager subclass. It has only the layout-inflation constructor, so it is created from
 * XML.
 */
package com.chinainternetthings.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**列表头部的轮播图**/
public class ListViewInViewPage extends ViewPager {

	public ListViewInViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
