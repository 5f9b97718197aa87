/*
 * Builds share text for articles, pictures and the app, then hands it to BaseShareUtil. The text
 * comes from a string-resource template filled with config entries. Sharing goes either through a
 * chooser (shareDefault) or to one platform (shareCustom). getStance stores the context statically
 * and, on its first call only, registers a single result listener that reads the static newsId.
 * Every public share method except share sets newsId first, so the statistics are attributed to
 * the right item. Call getStance before anything else, because the constructor and every share
 * method use the static context.
 */
package net.dravator.temp.help;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.dravator.dangzeng.R;
import net.dravator.temp.bean.NewsDetailModel;
import net.dravator.temp.common.BeHaviorUtils;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.umeng.BaseShareUtil;

public class ShareUtil {

	/**
	 * Replaced on every getStance call, so the listener's toasts and statistics use whichever
	 * context was supplied last.
	 */
	private static Context mContext;
	private static ShareUtil shareUtil = null;
	private BaseShareUtil baseShareUtil;
	/**
	 * Read by the listener when a result arrives; an empty value is what enables the success
	 * toast.
	 */
	private static String newsId = "";
	static int count = 0;

	/**
	 * Each call resets count and swaps the context, but the instance and its listener are created
	 * only while shareUtil is still null.
	 */
	public static ShareUtil getStance(Context context) {
		mContext = context;
		count = 0;
		if (shareUtil == null) {
			shareUtil = new ShareUtil();
			// Runs only once because of the null check above, so exactly one listener is
			// registered on the BaseShareUtil singleton.
			init();
		}

		return shareUtil;
	}

	public ShareUtil() {
		baseShareUtil = BaseShareUtil.getInstance(mContext);
	}

	private static void init() {

		BaseShareUtil.getInstance(mContext).setUMShareListener(
				new UMShareListener() {
					@Override
					public void onResult(SHARE_MEDIA platform) {
						// A general event with an empty id is logged first, then a per-platform
						// event tagged with newsId; platforms outside the six listed get only the
						// general event.
						BeHaviorUtils.customEventStatistics(mContext,
								"", "008", "稿件分享");
						if (platform == SHARE_MEDIA.SINA) {
							BeHaviorUtils.customEventStatistics(mContext,
									newsId, "008", "新浪微博渠道");
						} else if (platform == SHARE_MEDIA.WEIXIN) {
							BeHaviorUtils.customEventStatistics(mContext,
									newsId, "008", "微信好友渠道");
						} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
							BeHaviorUtils.customEventStatistics(mContext,
									newsId, "008", "微信朋友圈渠道");
						} else if (platform == SHARE_MEDIA.TENCENT) {
							BeHaviorUtils.customEventStatistics(mContext,
									newsId, "008", "腾讯微博渠道");
						} else if (platform == SHARE_MEDIA.SMS) {
							BeHaviorUtils.customEventStatistics(mContext,
									newsId, "008", "短信渠道");
						} else if (platform == SHARE_MEDIA.QQ) {
							BeHaviorUtils.customEventStatistics(mContext,
									newsId, "008", "QQ渠道");
						}
						
						// The success toast appears only when newsId is empty, such as after
						// shareSoft, which sets it to "".
						if(TextUtils.isEmpty(newsId)){
							Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT)
							.show();
						}
					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						Toast.makeText(mContext,
								platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						Toast.makeText(mContext,
								platform + " 分享取消了", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 分享稿件
	 * 
	 * @param detail
	 * @param id
	 */
	public void shareNews(NewsDetailModel detail,String id) {
		newsId = id;
		String resource = mContext.getString(R.string.share_content);
		// The template receives the title and config entry 9; the short URL is then appended to
		// the text and also used as the link.
		String content = String.format(resource, detail.getTitle(),
				TempHttpParams.appConfing[9]);
		share(content +detail.getShortUrl(), detail.getShortUrl());

	}

	/**
	 * 分享 稿件（根据分享平台定）
	 * 
	 * @param detail
	 * @param platform
	 */
	public void shareNews(NewsDetailModel detail, SHARE_MEDIA platform) {
		newsId = detail.getId()+"";
		
		String resource = mContext.getString(R.string.share_content);
		String content = String.format(resource, detail.getTitle(),TempHttpParams.appConfing[9]) + detail.getShortUrl();
		String url = detail.getShortUrl();
		
		// The text already ends with the short URL, so for SINA only the link field is emptied.
		if (platform == SHARE_MEDIA.SINA) {
			url = "";
		}
		
		BaseShareUtil.getInstance(mContext).shareCustom(detail.getTitle(), content, url,
				detail.getImgUrl(), R.drawable.ic_launcher, platform);
	}

	/**
	 * 分享稿件详情
	 * 
	 * @param newsId
	 */
	public void shareDetailNews(NewsDetailModel detail, String newsId) {
		this.newsId = newsId;
		String title = detail.getTitle();
		// Config entry 4 is the fallback link when the short URL is empty.
		String shareUrl = TempHttpParams.appConfing[4];
		if (!TextUtils.isEmpty(detail.getShortUrl())) {
			shareUrl = detail.getShortUrl();
		}
		String resource = mContext.getString(R.string.share_content);
		// The text always ends with config entry 4, regardless of which URL ends up as the link.
		String content = String.format(resource, detail.getTitle(),TempHttpParams.appConfing[9])
				+ TempHttpParams.appConfing[4];
		BaseShareUtil.getInstance(mContext)
				.shareDefault(title, content, shareUrl, detail.getImgUrl(),
						R.drawable.default_share_icon);
	}

	/**
	 * 分享图片
	 * 
	 * @param title
	 * @param newsId
	 *            图片所在的新闻ID
	 * @param pageUrl
	 */
	public void shareBigPic(String title, String newsId, String pageUrl) {
		this.newsId = newsId;
		String resource = mContext.getString(R.string.share_content);
		String content = String.format(resource, title, TempHttpParams.appConfing[9]);
		share(content + TempHttpParams.appConfing[4], pageUrl);
	}

	/**
	 * 分享图片
	 * 
	 * @param title
	 * @param newsId
	 *            图片所在的新闻ID
	 * @param pageUrl
	 * @param platform
	 */
	public void shareBigPic(String title, String newsId, String pageUrl,
			SHARE_MEDIA platform) {
		this.newsId = newsId;
		String resource = mContext.getString(R.string.share_content);
		String content = String.format(resource, title, TempHttpParams.appConfing[9]);
		// pageUrl is appended before the fallback below, so an empty pageUrl leaves the text
		// without a link while the link field still gets config entry 4.
		content = content + pageUrl;

		if (TextUtils.isEmpty(pageUrl)) {
			pageUrl = TempHttpParams.appConfing[4];
		}

		if (platform == SHARE_MEDIA.SINA) {
			pageUrl = "";
		}

		BaseShareUtil.getInstance(mContext).shareCustom(title, content, pageUrl, "",
				R.drawable.default_share_icon, platform);
	}

	/**
	 * 分享软件
	 */
	public void shareSoft(SHARE_MEDIA platform) {
		this.newsId = "";
		String resource = mContext.getString(R.string.soft_share_content);
		// The software template takes config entries 9 and 4 in that order; the result is used as
		// both title and text.
		String content = String.format(resource, TempHttpParams.appConfing[9],
				TempHttpParams.appConfing[4]);

		String pageUrl = TempHttpParams.appConfing[4];
		
		if (platform == SHARE_MEDIA.SINA) {
			pageUrl = "";
		}

		BaseShareUtil.getInstance(mContext).shareCustom(content, content, pageUrl, "",
				R.drawable.default_share_icon, platform);
	}

	public void shareSoft() {
		this.newsId = "";
		String resource = mContext.getString(R.string.soft_share_content);
		String content = String.format(resource, TempHttpParams.appConfing[9],
				TempHttpParams.appConfing[4]);
		// Passing null makes share fall back to config entry 4 as the link.
		share(content, null);
	}

	public void share(String content, String shareUrl) {

		// Chooser-style share with content as both title and text, no image URL and the default
		// icon; an empty shareUrl keeps config entry 4.
		String pageUrl = TempHttpParams.appConfing[4];
		if (!TextUtils.isEmpty(shareUrl)) {
			pageUrl = shareUrl;
		}

		BaseShareUtil.getInstance(mContext).shareDefault(content, content, pageUrl, "",
				R.drawable.default_share_icon);
	}
}
