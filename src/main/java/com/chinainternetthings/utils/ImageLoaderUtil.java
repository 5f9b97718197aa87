/*
 * Thin wrappers over the shared image loader instance, which App.onCreate must have initialised
 * before either method is called.
 */
package com.chinainternetthings.utils;

import com.chinainternetthings.view.NetImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtil {

	public static void displayImage(NetImageView view, String url) {
		ImageLoader.getInstance().displayImage(url, view);
	}

	/**加载中、地址为空或失败时显示defaultRes**/
	public static void displayImage(NetImageView view, String url, int defaultRes) {
		// Builds a new options object per call. Images shown this way are cached in memory, while
		// the two-argument form uses the loader's configured defaults.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).cacheInMemory(true).build();
		ImageLoader.getInstance().displayImage(url, view, options);
	}
}
