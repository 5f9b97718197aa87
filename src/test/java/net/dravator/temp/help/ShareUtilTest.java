/*
 * Checks the text ShareUtil hands to Android for each kind of share, both on the share board and
 * to a single platform. It also checks what a share result triggers: statistics events on a local
 * news server and toasts. sent() consumes the next started activity, so each share must be
 * followed by exactly one sent() call, in order.
 */
package net.dravator.temp.help;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import net.dravator.temp.bean.NewsDetailModel;
import net.dravator.temp.data.TempHttpParams;
import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

	/**
	 * Fixed when TempHttpParams is first loaded. Setting SERVER later, as the third test does,
	 * leaves it unchanged.
	 */
	private final String app = TempHttpParams.appConfing[4];
	private final ShareUtil share = ShareUtil.getStance(RuntimeEnvironment.getApplication());

	private NewsDetailModel detail() {
		NewsDetailModel detail = new NewsDetailModel();
		detail.setId(42);
		detail.setTitle("大桥合龙");
		detail.setShortUrl("http://t.cn/q");
		return detail;
	}

	/** The text of the ACTION_SEND handed to Android, inside the chooser on the board. */
	private String sent(boolean board) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The board wraps the real ACTION_SEND in an ACTION_CHOOSER whose EXTRA_INTENT holds it. A
		// platform share starts ACTION_SEND directly.
		assertEquals(board ? Intent.ACTION_CHOOSER : Intent.ACTION_SEND, intent.getAction());
		if (board)
			intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		return intent.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void boardGetsNewsAndAppText() {
		share.shareNews(detail(), "42");
		assertEquals("【大桥合龙】来自频道新闻：http://t.cn/q", sent(true));
		share.shareDetailNews(detail(), "42");
		assertEquals("【大桥合龙】来自频道新闻：" + app + " http://t.cn/q", sent(true));
		share.shareBigPic("雪景", "7", "http://t.cn/p");
		assertEquals("【雪景】来自频道新闻：" + app + " http://t.cn/p", sent(true));
		share.shareSoft();
		assertEquals("我在用频道新闻看新闻，下载地址：" + app, sent(true));
		share.share("文字", "");
		assertEquals("文字 " + app, sent(true));
	}

	@Test
	public void platformGetsItsShareAndSinaNoLink() {
		share.shareNews(detail(), SHARE_MEDIA.WEIXIN);
		assertEquals("【大桥合龙】来自频道新闻：http://t.cn/q", sent(false));
		share.shareBigPic("雪景", "7", "", SHARE_MEDIA.QQ);
		assertEquals("【雪景】来自频道新闻： " + app, sent(false));
		share.shareBigPic("雪景", "7", "", SHARE_MEDIA.SINA);
		// Sina gets neither the link nor the app page, so the expected text ends at the colon.
		assertEquals("【雪景】来自频道新闻：", sent(false));
		share.shareSoft(SHARE_MEDIA.SMS);
		assertEquals("我在用频道新闻看新闻，下载地址：" + app, sent(false));
	}

	@Test
	public void resultSendsEventsAndToasts() throws Exception {
		HttpServer server = NewsServer.start(new File("stubs/data"), 0);
		TempHttpParams.SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		share.shareNews(detail(), SHARE_MEDIA.WEIXIN_CIRCLE);
		// Statistics are sent on background threads, so the test polls for up to about 5 s until
		// the server has logged two events.
		for (int i = 0; i < 200 && NewsServer.events.size() < 2; i++)
			Thread.sleep(25);
		server.stop(0);
		assertTrue(NewsServer.events.contains("id=&code=008&name=稿件分享"));
		assertTrue(NewsServer.events.contains("id=42&code=008&name=微信朋友圈渠道"));
		assertNull(ShadowToast.getTextOfLatestToast());
		share.shareSoft(SHARE_MEDIA.QQ);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// With this flag Robolectric throws when no activity resolves the intent, so the next
		// share takes the listener's error path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		share.shareSoft(SHARE_MEDIA.SINA);
		assertEquals("SINA 分享失败啦", ShadowToast.getTextOfLatestToast());
	}
}
