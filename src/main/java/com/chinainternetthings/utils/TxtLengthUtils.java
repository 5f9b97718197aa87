/*
 * Fixed cut lengths for list summaries: 30 characters and 18 characters.
 */
package com.chinainternetthings.utils;

/**列表摘要的截取长度**/
public class TxtLengthUtils {

	public static int getNewsFlashLength() {
		return 30;
	}

	public static int getNewsPictureLength() {
		return 18;
	}
}
