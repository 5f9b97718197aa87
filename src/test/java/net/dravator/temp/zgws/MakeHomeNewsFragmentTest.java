/*
 * Runs the real home screen under Robolectric against a NewsServer that serves stubs/data. Each
 * test gets its own server. idleUntil alternates short sleeps with runs of the main looper, which
 * is how results fetched on background threads reach the views.
 */
package net.dravator.temp.zgws;

import static android.widget.AbsListView.OnScrollListener.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chinainternetthings.activity.*;
import com.chinainternetthings.entity.NewsEntity;
import com.chinainternetthings.view.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import net.dravator.d0404.*;
import net.dravator.temp.data.TempHttpParams;
import newsserver.NewsServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MakeHomeNewsFragmentTest {

	private HttpServer server;
	private Activity activity;
	private XListView list;

	@Before
	public void startServer() throws Exception {
		server = NewsServer.start(new File("stubs/data"), 0);
		// Port 0 lets the system pick a free port. SERVER is static, so it must be set before the
		// activity builds any action.
		TempHttpParams.SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void idleUntil(Callable<Boolean> done) throws Exception {
		// Runs at most 200 rounds of 25 ms, about 5 s, and stops as soon as done returns true. A
		// timeout simply returns, leaving the failure to the caller's asserts.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void open() throws Exception {
		activity = Robolectric.setupActivity(MainActivity.class);
		list = (XListView) activity.findViewById(R.id.listView);
		// Seven entries means the banner header plus six first-page rows. Text in the counter
		// shows that the focus data has arrived too.
		idleUntil(() -> list.getCount() == 7 && text(R.id.tvCurrNum).length() > 0);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText() + "";
	}

	private String banner() {
		return text(R.id.tvCurrNum) + " " + text(R.id.tvTitle);
	}

	private ListViewInViewPage pager() {
		return (ListViewInViewPage) activity.findViewById(R.id.viewPager);
	}

	@Test
	public void openShowsBannerAndRows() throws Exception {
		open();
		assertEquals("1/3 春运首日客流平稳", banner());
		assertNotNull(((NetImageView) pager().getChildAt(0)).getDrawable());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("城市书房开到家门口", ((TextView) row.findViewById(R.id.tvnews_picture_title)).getText());
	}

	@Test
	public void swipeFollowsPage() throws Exception {
		open();
		pager().setCurrentItem(2);
		assertEquals("3/3 雪后古城", banner());
	}

	@Test
	public void endOfListAppendsNextPageUntilOneFails() throws Exception {
		open();
		// Showing the last entry triggers onLoadMore, and page 2 adds one row. The wait at 1038
		// then runs its full 5 s and checks that nothing more arrives.
		list.setSelection(6);
		idleUntil(() -> list.getCount() == 8);
		list.setSelection(7);
		idleUntil(() -> list.getCount() > 8);
		assertEquals(8, list.getCount());
	}

	@Test
	public void pullDownReloadsRowsAndBanner() throws Exception {
		open();
		list.setSelection(6);
		idleUntil(() -> list.getCount() == 8);
		// Moving the banner off its first page makes the later check that it returns to 1/3
		// meaningful.
		pager().setCurrentItem(2);
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// A drag from y 10 to y 400, starting with the list at the top, passes the 60 dp pull
		// threshold and fires onRefresh.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 400, 0));
		// Refresh replaces the rows with page 1 again (7 entries) and reloads the banner at its
		// first page.
		idleUntil(() -> list.getCount() == 7 && banner().startsWith("1/3"));
		assertEquals(7, list.getCount());
		assertEquals("1/3 春运首日客流平稳", banner());
	}

	private Intent click(int position) {
		// getNextStartedActivity consumes the intent and returns null when nothing was started,
		// which is what the two final checks rely on.
		list.performItemClick(null, position, 0);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private void assertOpens(Class<?> screen, Intent intent, String key, Object value) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(value, intent.getExtras().get(key));
	}

	@Test
	public void itemClickOpensByNewsType() throws Exception {
		open();
		Intent photo = click(1);
		// Positions 1 to 5 each exercise one news type's launcher. Position 6 and the header at 0
		// start nothing.
		assertOpens(SubjectPhotoBrowserActivity.class, photo, "id", "201");
		assertEquals("0 候鸟", photo.getIntExtra("index", -1) + " " + photo.getStringExtra("title"));
		assertOpens(NewsDetailActivity.class, click(2), "id", 202);
		assertOpens(ZhuanTiActivity.class, click(3), "relid", "zt-8");
		assertOpens(XianChangDetailActivity.class, click(4), "relid", "xc-5");
		Intent link = click(5).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(TempHttpParams.SERVER + "weather.html", link.getDataString());
		assertNull(click(6));
		assertNull(click(0));
	}

	@Test
	public void constansTellsPointsOnBanner() throws Exception {
		open();
		int[] at = new int[2];
		pager().getLocationOnScreen(at);
		MakeHomeNewsFragment home = (MakeHomeNewsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		// One pixel inside the pager's top-left corner is on it. The row at top plus height is
		// not, because the bottom edge is exclusive.
		assertTrue(home.constans(at[0] + 1, at[1] + 1));
		assertFalse(home.constans(at[0] + 1, at[1] + pager().getHeight()));
	}

	private boolean imagesPaused(int scrollState) throws Exception {
		list.onScrollStateChanged(list, scrollState);
		// Reads the loader's private engine.paused flag by reflection, after handing the list a
		// scroll state.
		Field engine = ImageLoader.class.getDeclaredField("engine");
		engine.setAccessible(true);
		Field paused = engine.getType().getDeclaredField("paused");
		paused.setAccessible(true);
		return ((AtomicBoolean) paused.get(engine.get(ImageLoader.getInstance()))).get();
	}

	@Test
	public void scrollingPausesImageLoading() throws Exception {
		open();
		// The pager expects fling and touch scrolling to pause loading and idle to resume it. The
		// state reaches the fragment's listener through XListView's forwarding.
		assertTrue(imagesPaused(SCROLL_STATE_FLING));
		assertFalse(imagesPaused(SCROLL_STATE_IDLE));
		assertTrue(imagesPaused(SCROLL_STATE_TOUCH_SCROLL));
	}

	@Test
	public void emptyListShowsNoDataViewWhichRefreshes() throws Exception {
		// With the server stopped, the first load fails, the adapter stays empty and the no-data
		// view appears. startServer then moves SERVER to a new port before the click refreshes.
		server.stop(0);
		activity = Robolectric.setupActivity(MainActivity.class);
		View noData = activity.findViewById(R.id.notDataView);
		idleUntil(() -> noData.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, noData.getVisibility());
		startServer();
		noData.performClick();
		idleUntil(() -> noData.getVisibility() == View.GONE);
		assertEquals(7, ((XListView) activity.findViewById(R.id.listView)).getCount());
	}

	@Test
	public void rowsFollowKindAndCutRules() throws Exception {
		// Forty characters, longer than every cut length, so every summary is cut and ends with an
		// ellipsis.
		String sub = "abcdefghijabcdefghijabcdefghijabcdefghij";
		MakeHomeAdapter adapter = new MakeHomeAdapter(RuntimeEnvironment.getApplication());
		adapter.addList(new ArrayList<Object>(NewsEntity.parseList("[{attributeOfNew:300006,imgUrlList:'a'},"
				+ "{attributeOfNew:300006,imgUrlList:'a,b'},{attributeOfNew:300006,imgUrlList:'a,b,c'},"
				+ "{attributeOfNew:300001,subTitle:" + sub + ",newsTag:t},{attributeOfNew:300001,subTitle:" + sub + "},"
				+ "{attributeOfNew:300002,subTitle:" + sub + ",newsTag:t},{attributeOfNew:300002,subTitle:" + sub + "},"
				+ "{attributeOfNew:300009}]")));
		// Expected view types: attributeOfNew 300006 gives 2, 300001 gives 1, 300002 gives 3, and
		// any other value, such as 300009, gives 0.
		int[] kinds = { 2, 2, 2, 1, 1, 3, 3, 0 };
		for (int i = 0; i < kinds.length; i++)
			assertEquals(kinds[i], adapter.getItemViewType(i));
		int[] images = { R.id.ivnews_atlas_one, R.id.ivnews_atlas_two, R.id.ivnews_atlas_three };
		// An image row shows as many image slots as imgUrlList has entries (1, 2 or 3) and sets
		// the rest to INVISIBLE, not GONE.
		for (int n = 0; n < 3; n++)
			for (int i = 0; i < 3; i++)
				assertEquals(i <= n ? View.VISIBLE : View.INVISIBLE, adapter.getView(n, null, null).findViewById(images[i]).getVisibility());
		// Type 300001 cuts at 18 with a tag and at 20 without; type 300002 cuts at 30 and 32. So
		// the tagged 300001 row shows the first 18 characters followed by "…".
		int[] cuts = { 18, 20, 30, 32 };
		int[] content = { R.id.tvnews_value_picture, R.id.tvnews_value_picture, R.id.tvnews_value_flash, R.id.tvnews_value_flash };
		for (int i = 0; i < 4; i++)
			assertEquals(sub.substring(0, cuts[i]) + "…", ((TextView) adapter.getView(i + 3, null, null).findViewById(content[i])).getText() + "");
	}
}
