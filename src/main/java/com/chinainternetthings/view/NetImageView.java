/*
 * Adds nothing to ImageView. Its type is what ImageLoaderUtil accepts, and it can be built in code
 * or from layouts.
 */
package com.chinainternetthings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**显示网络图片的ImageView，图片由ImageLoaderUtil加载**/
public class NetImageView extends ImageView {

	public NetImageView(Context context) {
		super(context);
	}

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
